/*
 * Passes two hooked methods of the ApothEnchantmentMenu class, named by string, to
 * ApothMenuCompat. publishInfinityOffer runs after the slots method ends, and
 * replaceEnchantmentList gets getEnchantmentList's cancellable callback so it may swap the
 * returned list.
 */
package br.com.zalsalin.mixin.fabric;

import br.com.zalsalin.compat.ApothMenuCompat;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1718;
import net.minecraft.class_1799;
import net.minecraft.class_1889;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "dev/shadowsoffire/apotheosis/ench/table/ApothEnchantmentMenu", remap = false)
public abstract class ZenithEnchantmentMenuMixin {

    /**
     * Two names for one method let whichever exists match; require = 1 fails loading if none is
     * injected.
     */
    @Inject(method = { "method_7609", "slotsChanged" }, at = @At("TAIL"), remap = false, require = 1)
    private void zalsaLin$publishInfinityOffer(class_1263 container, CallbackInfo ci) {
        ApothMenuCompat.publishInfinityOffer((class_1718) (Object) this, container);
    }

    @Inject(method = "getEnchantmentList", at = @At("RETURN"), cancellable = true, remap = false, require = 1)
    private void zalsaLin$replaceEnchantmentList(
            class_1799 stack,
            int enchantmentSlot,
            int level,
            CallbackInfoReturnable<List<class_1889>> cir
    ) {
        ApothMenuCompat.replaceEnchantmentList(
                stack,
                enchantmentSlot,
                cir
        );
    }

}
