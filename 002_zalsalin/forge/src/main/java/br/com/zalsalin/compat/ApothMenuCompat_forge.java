/*
 * Forge counterpart of the menu bridge. EnchantmentMenuMixin_forge calls publishInfinityOffer at
 * the end of m_6199_ and replaceEnchantmentList on the return of m_39471_. The first rewrites the
 * menu's cost and clue arrays through EnchantingMenuCompat. The second overrides the per-slot
 * enchantment list according to EnchantingOfferPolicy.decide.
 */
package br.com.zalsalin.compat;

import br.com.zalsalin.EnchantingMenuCompat;
import br.com.zalsalin.EnchantingOfferPolicy;
import br.com.zalsalin.util.InfinityUtil_forge;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class ApothMenuCompat_forge {
    private ApothMenuCompat_forge() {
    }

    public static void publishInfinityOffer(EnchantmentMenu instance, Container itemHandler) {
        ItemStack stack = itemHandler.m_8020_(0);
        // f_39446_, f_39447_ and f_39448_ fill the costs, enchantment-clue and level-clue
        // parameters in that order and are modified in place. The registry id from m_7447_ is what
        // the clue array stores for the offer.
        boolean changed = EnchantingMenuCompat.applyInfinityOffer(
                !stack.m_41619_(),
                InfinityUtil_forge.hasInfinity(stack),
                !stack.m_41619_() && stack.m_41720_().m_6473_() > 0,
                BuiltInRegistries.f_256876_.m_7447_(Enchantments.f_44952_),
                instance.f_39446_,
                instance.f_39447_,
                instance.f_39448_);

        // m_38946_ is called only when applyInfinityOffer reports a change. With no item, or with
        // an item that already has Infinity, the call is skipped.
        if (changed) {
            instance.m_38946_();
        }
    }

    public static void replaceEnchantmentList(
            ItemStack stack,
            int slot,
            CallbackInfoReturnable<List<EnchantmentInstance>> cir) {
        // An empty stack keeps the original return value of m_39471_.
        if (stack.m_41619_()) {
            return;
        }

        // Any item whose m_6473_ is above zero counts as normally enchantable. That choice decides
        // whether slots 1 and 2 keep the vanilla list or become empty.
        boolean normallyEnchantable = stack.m_41720_().m_6473_() > 0;
        EnchantingOfferPolicy.Decision decision = EnchantingOfferPolicy.decide(
                normallyEnchantable,
                InfinityUtil_forge.hasInfinity(stack),
                slot);

        // For slot 0 on a stack without Infinity, the result is one f_44952_ entry at level 1. For
        // a non-enchantable item in slots 1 or 2, it is an empty list. In every other case, the
        // original list passes through.
        if (decision == EnchantingOfferPolicy.Decision.INFINITY_ONLY) {
            cir.setReturnValue(List.of(new EnchantmentInstance(Enchantments.f_44952_, 1)));
        } else if (decision == EnchantingOfferPolicy.Decision.EMPTY) {
            cir.setReturnValue(List.of());
        }
    }
}
