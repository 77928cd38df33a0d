package br.com.zalsalin.util;

import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class InfinityAnvilRecipe_forge {

    private InfinityAnvilRecipe_forge() {
    }

    /**
     * Mirrors the Fabric version: empty unless left is non-empty, right is a book with infinity,
     * and left lacks it. The prepared output is preferred over left as the base.
     */
    public static ItemStack createResult(ItemStack left, ItemStack right, ItemStack preparedOutput) {
        if (left == null || left.m_41619_() || !InfinityUtil_forge.bookHasInfinity(right) || InfinityUtil_forge.hasInfinity(left)) {
            return ItemStack.f_41583_;
        }

        ItemStack output = preparedOutput == null || preparedOutput.m_41619_()
                ? left.m_41777_()
                : preparedOutput.m_41777_();

        InfinityUtil_forge.addInfinity(output);
        // Forge's event takes the place of the game's merge, and the whole book is used up, so its
        // other enchantments go on as well wherever the item takes them; a book takes them all.
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(output);
        EnchantmentHelper.m_44831_(right).forEach((enchantment, level) -> {
            if (output.m_150930_(Items.f_42690_) || enchantment.m_6081_(output)) {
                enchantments.merge(enchantment, level, Math::max);
            }
        });
        EnchantmentHelper.m_44865_(enchantments, output);
        return output;
    }
}
