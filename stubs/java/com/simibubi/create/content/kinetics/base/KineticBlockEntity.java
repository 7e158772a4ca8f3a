// Stand-in for Create's KineticBlockEntity: a block entity that turns at a speed.
package com.simibubi.create.content.kinetics.base;

public class KineticBlockEntity {
    private final float speed;
    private int ticks;

    public KineticBlockEntity(float speed) {
        this.speed = speed;
    }

    public void tick() {
        ticks++;
    }

    public float getSpeed() {
        return speed;
    }

    /** Degrees turned, from the entity's own speed field and tick count rather than getSpeed(). */
    public float getAngle(float partialTicks) {
        return (ticks + partialTicks) * speed * 0.3f % 360;
    }
}
