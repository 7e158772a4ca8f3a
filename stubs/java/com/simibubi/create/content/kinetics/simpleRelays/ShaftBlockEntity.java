// Stand-in for Create's shaft block entity.
package com.simibubi.create.content.kinetics.simpleRelays;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

public class ShaftBlockEntity extends KineticBlockEntity {
    public ShaftBlockEntity(float speed) {
        super(speed);
    }
}
