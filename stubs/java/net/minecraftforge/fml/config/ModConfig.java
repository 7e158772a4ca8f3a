// Stand-in for Forge's ModConfig: a registered spec and the file it is loaded from.
package net.minecraftforge.fml.config;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {
    public enum Type {
        CLIENT
    }

    /** Forge's naming: <modid>-<type>.toml in the game's config folder. */
    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }
}
