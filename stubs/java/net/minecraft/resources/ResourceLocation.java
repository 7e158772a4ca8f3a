// Stand-in for Minecraft's ResourceLocation, with the runtime names of its namespace and path getters.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    /** Parses "namespace:path"; without a namespace it is minecraft. */
    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : location.substring(0, colon);
        this.path = location.substring(colon + 1);
    }

    /** The namespace. */
    public String m_135827_() {
        return namespace;
    }

    /** The path. */
    public String m_135815_() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
