// Stand-in for Create's encased fan block entity.
package com.simibubi.create.content.kinetics.fan;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

public class EncasedFanBlockEntity extends KineticBlockEntity {
    public EncasedFanBlockEntity(float speed) {
        super(speed);
    }
}
