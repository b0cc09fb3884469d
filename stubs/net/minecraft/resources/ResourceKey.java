// Stand-in for Minecraft's ResourceKey: a registry name and a location, printed as the game prints them.
package net.minecraft.resources;

public record ResourceKey<T>(String registry, ResourceLocation location) {
    public ResourceKey(String registry, String location) {
        this(registry, ResourceLocation.parse(location));
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
