// Stand-in for Create's KineticBlockEntityRenderer: rendering a rotating model prints its speed and angle.
package com.simibubi.create.content.kinetics.base;

public class KineticBlockEntityRenderer {
    public static void renderRotatingBuffer(KineticBlockEntity entity, float partialTicks) {
        System.out.println("kinetic " + entity.getClass().getSimpleName() + " speed=" + entity.getSpeed()
                + " angle=" + entity.getAngle(partialTicks));
    }
}
