/* Stand-in for Minecraft 1.21.1's Registry: the entries of one registry, in order. */
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
    private final List<Holder<T>> holders;

    public Registry(List<ResourceKey<T>> keys) {
        this.holders = keys.stream().map(Holder::new).toList();
    }

    public Stream<Holder<T>> holders() {
        return holders.stream();
    }
}
