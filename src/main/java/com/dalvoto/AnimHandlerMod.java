/*
 * Sets up the client-side animation settings. The constructor registers the client config spec,
 * adds a client setup listener on the mod event bus, registers this instance on the Forge event
 * bus and logs a startup line. During client setup, deferred work checks whether either the
 * embeddium or rubidium mod id is loaded; if so it calls EmbeddiumCompat.register, otherwise it
 * logs where the settings can be found.
 */
package com.dalvoto;

import com.dalvoto.compat.EmbeddiumCompat;
import com.dalvoto.config.AnimHandlerConfig;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(AnimHandlerMod.MOD_ID)
public class AnimHandlerMod {
    public static final String MOD_ID = "animhandler";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);
    
    public AnimHandlerMod() {
        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, AnimHandlerConfig.SPEC);
        
        // Register for client setup
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onClientSetup);
        
        // Register on the Forge event bus
        MinecraftForge.EVENT_BUS.register(this);
        
        LOGGER.info("Animation Handler initialized!");
    }
    
    private void onClientSetup(final FMLClientSetupEvent event) {
        // enqueueWork defers this block to the main thread after the parallel setup phase.
        event.enqueueWork(() -> {
            // Check if Embeddium/Rubidium is present and register settings
            if (ModList.get().isLoaded("embeddium") || ModList.get().isLoaded("rubidium")) {
                try {
                    EmbeddiumCompat.register();
                    LOGGER.info("Successfully integrated with Embeddium/Rubidium settings!");
                } catch (Throwable e) {
                    LOGGER.warn("Failed to integrate with Embeddium/Rubidium: " + e.getMessage());
                }
            } else {
                LOGGER.info("Embeddium/Rubidium not found. Settings available via config file or mod menu.");
            }
        });
    }
}
