// Stand-in for MFFS's projector block entity: each tick advances its animation.
package dev.su5ed.mffs.blockentity;

public class ProjectorBlockEntity {
    private float animation;

    public void tick() {
        animation += 4.5f;
    }

    public float getAnimation() {
        return animation;
    }
}
