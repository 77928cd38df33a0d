/*
 * Hooks EnchantmentMenu so it shows the Infinity offer. At the end of m_6199_ the offer arrays are
 * rewritten for the stack in container slot 0. On each return from m_39471_ the list for the
 * requested slot may be replaced. Both hooks delegate to ApothMenuCompat_forge.
 */
package br.com.zalsalin.mixin;

import br.com.zalsalin.compat.ApothMenuCompat_forge;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentMenu.class)
public abstract class EnchantmentMenuMixin_forge {
    /**
     * TAIL runs after the method's own code has filled the cost and clue arrays, so those values
     * cannot overwrite the Infinity rewrite.
     */
    @Inject(
            method = "m_6199_",
            at = @At("TAIL")
    )
    private void zalsaLin$publishInfinityOffer(Container itemHandler, CallbackInfo ci) {
        ApothMenuCompat_forge.publishInfinityOffer((EnchantmentMenu) (Object) this, itemHandler);
    }

    /**
     * cancellable is needed because replaceEnchantmentList calls cir.setReturnValue. The level
     * argument is not forwarded, so the replacement is the same at every cost.
     */
    @Inject(
            method = "m_39471_",
            at = @At("RETURN"),
            cancellable = true
    )
    private void zalsaLin$offerInfinityForAnyItem(
            ItemStack stack,
            int slot,
            int level,
            CallbackInfoReturnable<List<EnchantmentInstance>> cir
    ) {
        ApothMenuCompat_forge.replaceEnchantmentList(stack, slot, cir);
    }
}
