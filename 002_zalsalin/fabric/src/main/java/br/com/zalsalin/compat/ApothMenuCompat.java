/*
 * Connects an enchanting menu to the shared offer rules. publishInfinityOffer reads the stack in
 * container slot 0 and rewrites the instance's three offer arrays in place. replaceEnchantmentList
 * overrides the list a hooked method returns for one slot. Both judge the stack by emptiness,
 * InfinityUtil.hasInfinity and whether method_7837 of its item is above zero.
 */
package br.com.zalsalin.compat;

import br.com.zalsalin.EnchantingMenuCompat;
import br.com.zalsalin.EnchantingOfferPolicy;
import br.com.zalsalin.util.InfinityUtil;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1718;
import net.minecraft.class_1799;
import net.minecraft.class_1889;
import net.minecraft.class_1893;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class ApothMenuCompat {
    private ApothMenuCompat() {
    }

    public static void publishInfinityOffer(class_1718 instance, class_1263 itemHandler) {
        class_1799 stack = itemHandler.method_5438(0);
        // The three instance arrays are passed as costs, enchantment clues and level clues, in the
        // order applyInfinityOffer expects, and are written there directly. The repeated emptiness
        // test means method_7909 is read only for a present stack.
        boolean changed = EnchantingMenuCompat.applyInfinityOffer(
                !stack.method_7960(),
                InfinityUtil.hasInfinity(stack),
                !stack.method_7960() && stack.method_7909().method_7837() > 0,
                class_7923.field_41176.method_10206(class_1893.field_9125),
                instance.field_7808,
                instance.field_7812,
                instance.field_7810);

        // method_7623 runs only after a real rewrite, so an empty stack or a stack that already
        // has Infinity triggers no extra call.
        if (changed) {
            instance.method_7623();
        }
    }

    public static void replaceEnchantmentList(
            class_1799 stack,
            int slot,
            CallbackInfoReturnable<List<class_1889>> cir) {
        // An empty stack leaves the callback untouched, so the hooked method's own list is
        // returned.
        if (stack.method_7960()) {
            return;
        }

        boolean normallyEnchantable = stack.method_7909().method_7837() > 0;
        EnchantingOfferPolicy.Decision decision = EnchantingOfferPolicy.decide(
                normallyEnchantable,
                InfinityUtil.hasInfinity(stack),
                slot);

        // KEEP_VANILLA sets nothing and lets the computed list through. The other decisions swap
        // in either a single field_9125 entry at level 1 or an empty list.
        if (decision == EnchantingOfferPolicy.Decision.INFINITY_ONLY) {
            cir.setReturnValue(List.of(new class_1889(class_1893.field_9125, 1)));
        } else if (decision == EnchantingOfferPolicy.Decision.EMPTY) {
            cir.setReturnValue(List.of());
        }
    }
}
