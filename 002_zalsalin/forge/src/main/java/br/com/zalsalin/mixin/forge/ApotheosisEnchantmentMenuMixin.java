/*
 * Passes two hooked methods of the ApothEnchantmentMenu class, named by string, to
 * ApothMenuCompat_forge. When the slots method ends, the menu and changed Container go to
 * publishInfinityOffer. When getEnchantmentList returns, the stack, slot index and cancellable
 * callback go to replaceEnchantmentList, which may set another list.
 */
package br.com.zalsalin.mixin.forge;

import br.com.zalsalin.compat.ApothMenuCompat_forge;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "dev/shadowsoffire/apotheosis/ench/table/ApothEnchantmentMenu", remap = false)
public abstract class ApotheosisEnchantmentMenuMixin {

    /**
     * Listing two names for each method lets the hook match whichever one the loaded class
     * carries; require = 1 stops loading if nothing is injected.
     */
    @Inject(method = { "m_6199_", "slotsChanged" }, at = @At("TAIL"), remap = false, require = 1)
    private void zalsaLin$publishInfinityOffer(Container container, CallbackInfo ci) {
        // Casting through Object gets past the compiler, which sees this mixin as unrelated to
        // EnchantmentMenu; at runtime this is the target instance.
        ApothMenuCompat_forge.publishInfinityOffer((EnchantmentMenu) (Object) this, container);
    }

    @Inject(method = { "m_39471_", "getEnchantmentList" }, at = @At("RETURN"), cancellable = true, remap = false, require = 1)
    private void zalsaLin$replaceEnchantmentList(
            ItemStack stack,
            int enchantmentSlot,
            int level,
            CallbackInfoReturnable<List<EnchantmentInstance>> cir
    ) {
        ApothMenuCompat_forge.replaceEnchantmentList(
                stack,
                enchantmentSlot,
                cir
        );
    }

}
