/*
 * Makes the enchanting table offer Infinity at level 1 as the only choice in the first row for any
 * non-empty stack that does not yet have it. The injection runs when the vanilla list is returned
 * and replaces it only in that case; the other rows and stacks that already carry Infinity keep
 * the vanilla list.
 */
package br.com.zalsalin.mixin;

import br.com.zalsalin.util.InfinityUtil;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentMenu.class)
public abstract class EnchantmentMenuMixin {

    /**
     * Substitui a oferta do primeiro slot da mesa por Infinidade, como opcao
     * unica, para qualquer item que ainda nao a tenha.
     */
    @Inject(method = "getEnchantmentList", at = @At("RETURN"), cancellable = true)
    private void zalsaLin$offerInfinityForAnyItem(RegistryAccess registryAccess, ItemStack stack, int enchantSlot, int level, CallbackInfoReturnable<List<EnchantmentInstance>> cir) {
        // Rows 1 and 2 are never changed. Skipping stacks that already have Infinity keeps the
        // table from offering it twice.
        if (stack.isEmpty() || enchantSlot != 0 || InfinityUtil.hasInfinity(stack)) {
            return;
        }

        // The holder is looked up by key in the registry given to each call. If no element
        // matches, orElse gives null.
        Holder<Enchantment> infinity = registryAccess.lookupOrThrow(Registries.ENCHANTMENT)
            .listElements()
            .filter(holder -> holder.is(Enchantments.INFINITY))
            .findFirst()
            .orElse(null);

        if (infinity != null) {
            // The level is always 1, whatever the table's level argument is.
            cir.setReturnValue(List.of(new EnchantmentInstance(infinity, 1)));
        }
    }
}
