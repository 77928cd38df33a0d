/*
 * Detects the Infinity enchantment on item stacks. One check reads a stack's applied enchantments
 * and answers yes or no; the other reads a book's crafting enchantments and returns the matching
 * holder.
 */
package br.com.zalsalin.util;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.jetbrains.annotations.Nullable;

public final class InfinityUtil {

    private InfinityUtil() {}

    public static boolean hasInfinity(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        // Falls back to the empty set when no enchantments component exists, so the loop finds
        // nothing and false results.
        ItemEnchantments enchants = stack.getOrDefault(
            DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        for (Holder<Enchantment> ench : enchants.keySet()) {
            if (ench.is(Enchantments.INFINITY)) return true;
        }
        return false;
    }

    @Nullable
    public static Holder<Enchantment> findInfinityOnBook(ItemStack book) {
        // The crafting view covers enchantments stored on enchanted books.
        ItemEnchantments enchants = EnchantmentHelper.getEnchantmentsForCrafting(book);
        for (Holder<Enchantment> ench : enchants.keySet()) {
            if (ench.is(Enchantments.INFINITY)) return ench;
        }
        // Null means no Infinity was found.
        return null;
    }
}
