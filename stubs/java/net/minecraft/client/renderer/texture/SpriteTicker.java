// Stand-in for Minecraft's SpriteTicker: what advances an animated sprite's frames.
package net.minecraft.client.renderer.texture;

public class SpriteTicker {
}
