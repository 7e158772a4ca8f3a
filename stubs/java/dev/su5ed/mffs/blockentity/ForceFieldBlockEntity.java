// Stand-in for MFFS's force field block entity: each tick advances its animation.
package dev.su5ed.mffs.blockentity;

public class ForceFieldBlockEntity {
    private float animation;

    public void tick() {
        animation += 0.25f;
    }

    public float getAnimation() {
        return animation;
    }
}
