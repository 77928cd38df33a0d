package br.com.zalsalin.util;

import net.minecraft.world.item.ItemStack;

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
        return output;
    }
}
