/*
 * Patches the item class so its enchantable check returns true for non-empty stacks and its
 * enchantability result is never zero or negative.
 */
package br.com.zalsalin.mixin;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1792.class)
public abstract class ItemMixin {

	// Any non-empty stack counts as enchantable
	@Inject(method = "method_7870", at = @At("HEAD"), cancellable = true)
	private void zalsalin$allItemsCanEnterEnchantingTable(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
		if (!stack.method_7960()) {
			// Setting the value cancels the original method at entry, while an empty stack falls
			// through to its normal logic.
			cir.setReturnValue(true);
		}
	}

	// Items without enchantability get a default of 10
	@Inject(method = "method_7837", at = @At("RETURN"), cancellable = true)
	private void zalsalin$minimumEnchantability(CallbackInfoReturnable<Integer> cir) {
		// Runs after the original result exists: 0 or -3 becomes 10, while 5 stays 5.
		if (cir.getReturnValueI() <= 0) {
			cir.setReturnValue(10);
		}
	}
}
