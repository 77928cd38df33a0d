/*
 * Reads and writes the enchantment f_44952_ on stacks through EnchantmentHelper.
 */
package br.com.zalsalin.util;

import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public final class InfinityUtil_forge {

    private InfinityUtil_forge() {
    }

    /**
     * A null stack, or one for which m_41619_ holds, gives false before EnchantmentHelper is
     * asked.
     */
    public static boolean hasInfinity(ItemStack stack) {
        return stack != null
                && !stack.m_41619_()
                && EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack) > 0;
    }

    /**
     * Only Items.f_42690_ stacks pass, and the lookup defaults to 0, so a missing entry fails the
     * > 0 test.
     */
    public static boolean bookHasInfinity(ItemStack stack) {
        return stack != null
                && stack.m_150930_(Items.f_42690_)
                && EnchantmentHelper.m_44831_(stack).getOrDefault(Enchantments.f_44952_, 0) > 0;
    }

    public static void addInfinity(ItemStack stack) {
        // Set through the enchantment map, so that a book stores Infinity as the game's books do.
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        // put replaces any level already there, so the stack ends with exactly level 1, even if it
        // had a higher one.
        enchantments.put(Enchantments.f_44952_, 1);
        EnchantmentHelper.m_44865_(enchantments, stack);
    }
}
