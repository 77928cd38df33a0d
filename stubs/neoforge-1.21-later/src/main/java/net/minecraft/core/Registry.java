/* Stand-in for Minecraft's Registry: the entries of one registry, in order. */
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;

public record Registry<T>(List<ResourceKey<T>> keys) {
    public Stream<Holder<T>> listElements() { return keys.stream().map(Holder::new); }
}
