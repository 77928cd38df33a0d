/* Stand-in for Minecraft's Enchantments: keys of the enchantments in the stand-in's registry. */
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> UNBREAKING = new ResourceKey<>("minecraft:unbreaking");
    public static final ResourceKey<Enchantment> MENDING = new ResourceKey<>("minecraft:mending");
    public static final ResourceKey<Enchantment> INFINITY = new ResourceKey<>("minecraft:infinity");
    /**
     * The game's Enchantments has no such list.
     */
    public static final List<ResourceKey<Enchantment>> ALL = List.of(UNBREAKING, MENDING, INFINITY);

    private Enchantments() {
    }
}
