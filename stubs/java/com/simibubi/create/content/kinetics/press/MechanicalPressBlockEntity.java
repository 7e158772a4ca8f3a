// Stand-in for Create's mechanical press block entity.
package com.simibubi.create.content.kinetics.press;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

public class MechanicalPressBlockEntity extends KineticBlockEntity {
    public MechanicalPressBlockEntity(float speed) {
        super(speed);
    }
}
