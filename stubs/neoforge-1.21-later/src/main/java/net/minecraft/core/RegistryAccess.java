/* Stand-in for Minecraft's RegistryAccess (later 1.21 API): a world's registries by key; here the enchantments. */
package net.minecraft.core;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantments;

public final class RegistryAccess {
    /**
     * Holds only enchantments; the game's also has items, blocks and the rest.
     */
    private final Map<ResourceKey<?>, Registry<?>> registries =
            Map.of(Registries.ENCHANTMENT, new Registry<>(Enchantments.ALL));

    @SuppressWarnings("unchecked")
    public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return (Registry<E>) registry;
    }
}
