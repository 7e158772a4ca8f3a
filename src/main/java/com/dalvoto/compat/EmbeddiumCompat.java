/*
 * Writes two info lines to the shared mod logger about where the settings can be changed; it holds
 * no state and runs from the client setup work.
 */
package com.dalvoto.compat;

import com.dalvoto.AnimHandlerMod;

public class EmbeddiumCompat {
    
    public static void register() {
        // Only logs where the settings can be changed
        AnimHandlerMod.LOGGER.info("Animation Handler settings available via config file: config/animhandler-client.toml");
        AnimHandlerMod.LOGGER.info("Note: Embeddium GUI integration is available in the full version with Embeddium dependency");
    }
}
