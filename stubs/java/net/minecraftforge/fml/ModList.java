// Stand-in for Forge's ModList: the ids of the loaded mods.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static ModList current = new ModList(Set.of());

    private final Set<String> loaded;

    public ModList(Set<String> loaded) {
        this.loaded = loaded;
    }

    public static ModList get() {
        return current;
    }

    public static void set(ModList list) {
        current = list;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }
}
