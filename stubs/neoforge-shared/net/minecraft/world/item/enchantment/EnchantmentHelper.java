/* Stand-in for Minecraft's EnchantmentHelper: a book's enchantments are stored, any other item's applied. */
package net.minecraft.world.item.enchantment;

import java.util.function.UnaryOperator;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        return stack.getOrDefault(componentType(stack), ItemEnchantments.EMPTY);
    }

    /**
     * The game's version hands a mutable copy to a consumer instead.
     */
    public static void updateEnchantments(ItemStack stack, UnaryOperator<ItemEnchantments> change) {
        stack.set(componentType(stack), change.apply(getEnchantmentsForCrafting(stack)));
    }

    private static DataComponentType<ItemEnchantments> componentType(ItemStack stack) {
        return stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS;
    }
}
