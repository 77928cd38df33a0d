/* Stand-in for Minecraft 1.20.1's BuiltInRegistries: here the enchantment registry. */
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public final class BuiltInRegistries {
    /**
     * Only three entries, so ids are not the game's.
     */
    public static final Registry<Enchantment> f_256876_ =
            new Registry<>(List.of(Enchantments.UNBREAKING, Enchantments.MENDING, Enchantments.f_44952_));
}
