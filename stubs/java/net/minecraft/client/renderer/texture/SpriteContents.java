// Stand-in for Minecraft's SpriteContents: a texture, named by the field of its runtime name, whose
// animation ticker createTicker makes.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
    private final ResourceLocation f_243877_;

    public SpriteContents(ResourceLocation name) {
        this.f_243877_ = name;
    }

    /** Every stand-in texture is animated; null means it stays on its first frame. */
    public SpriteTicker createTicker() {
        return new SpriteTicker();
    }
}
