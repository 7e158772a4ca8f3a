// Stand-in for Forge's ModLoadingContext: the mod being constructed and the configs it registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /**
     * This is null before setActive is called, unlike Forge, which gives each thread its own
     * context.
     */
    private static ModLoadingContext active;

    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();
    private final EventBus modEventBus = new EventBus();

    public ModLoadingContext(String modId) {
        this.modId = modId;
    }

    public static ModLoadingContext get() {
        return active;
    }

    public static void setActive(ModLoadingContext context) {
        active = context;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }

    public EventBus getModEventBus() {
        return modEventBus;
    }
}
