/* Stand-in for Minecraft's ItemEnchantments: enchantments with their levels, unchanged once made. */
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    public Set<Holder<Enchantment>> keySet() {
        return levels.keySet();
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    /** A copy holding the enchantment at the higher of its old and the given level. */
    public ItemEnchantments upgrade(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> upgraded = new LinkedHashMap<>(levels);
        upgraded.merge(enchantment, level, Math::max);
        return new ItemEnchantments(upgraded);
    }

    @Override
    public String toString() {
        return levels.toString();
    }
}
