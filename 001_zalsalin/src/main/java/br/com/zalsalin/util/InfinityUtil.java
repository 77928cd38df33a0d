package br.com.zalsalin.util;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.jetbrains.annotations.Nullable;

/**
 * Utilitários de detecção do encantamento Infinity.
 */
public final class InfinityUtil {

    private InfinityUtil() {
        // Not instantiable — utility class
    }

    /**
     * Verifica se um {@link ItemStack} possui o encantamento Infinity.
     *
     * @param stack o {@link ItemStack} a verificar
     * @return {@code true} se o stack tiver Infinity; {@code false} caso contrário
     */
    public static boolean hasInfinity(ItemStack stack) {
        // A null or empty stack counts as having no Infinity, so callers need no check of their
        // own.
        if (stack == null || stack.isEmpty()) {
            return false;
        }

        // Only the enchantments applied to the item are read here, so Infinity stored in an
        // enchanted book is not found. findInfinityOnBook covers that case.
        for (var ench : stack.getTagEnchantments().keySet()) {
            if (ench.is(Enchantments.INFINITY)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Retorna o holder de encantamento Infinity presente em um livro (ou item),
     * considerando também encantamentos armazenados.
     *
     * @param book O livro a verificar
     * @return O holder de infinity, ou nulo se não houver
     */
    @Nullable
    public static Holder<Enchantment> findInfinityOnBook(ItemStack book) {
        // Enchanted books yield their stored enchantments, and other items yield their applied
        // ones.
        ItemEnchantments enchantments = EnchantmentHelper.getEnchantmentsForCrafting(book);
        for (Holder<Enchantment> ench : enchantments.keySet()) {
            if (ench.is(Enchantments.INFINITY)) {
                return ench;
            }
        }
        // Null means no Infinity was found, so callers must check before using the holder.
        return null;
    }
}
