/* Stand-in for Minecraft 1.20.1's EnchantmentHelper; a book's map is its stored enchantments, a level only an applied one's. */
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return stack.getEnchantments().getOrDefault(enchantment, 0);
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return new LinkedHashMap<>(stack.m_150930_(Items.f_42690_) ? stack.getStoredEnchantments() : stack.getEnchantments());
    }

    /** setEnchantments: the map takes the place of a book's stored enchantments, or of any other item's. */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        Map<Enchantment, Integer> target = stack.m_150930_(Items.f_42690_) ? stack.getStoredEnchantments() : stack.getEnchantments();
        target.clear();
        target.putAll(enchantments);
    }
}
