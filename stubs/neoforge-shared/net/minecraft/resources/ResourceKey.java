/* Stand-in for Minecraft's ResourceKey: the name of a registry or of one of its entries. */
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
    @Override
    public String toString() {
        return location;
    }
}
