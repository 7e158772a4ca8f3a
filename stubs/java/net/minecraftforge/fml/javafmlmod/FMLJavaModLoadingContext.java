// Stand-in for Forge's FMLJavaModLoadingContext: hands the mod its mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public EventBus getModEventBus() {
        return ModLoadingContext.get().getModEventBus();
    }
}
