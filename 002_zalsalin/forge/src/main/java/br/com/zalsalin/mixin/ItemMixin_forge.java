/*
 * Patches the item class so its enchantable check returns true for non-empty stacks and its
 * enchantability result is never zero or negative.
 */
package br.com.zalsalin.mixin;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class ItemMixin_forge {

	// Any non-empty stack counts as enchantable
	@Inject(method = "m_8120_", at = @At("HEAD"), cancellable = true)
	private void zalsalin$allItemsCanEnterEnchantingTable(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
		if (!stack.m_41619_()) {
			// Setting the value stops the original method before its body runs, while an empty
			// stack keeps the item's own answer.
			cir.setReturnValue(true);
		}
	}

	// Items without enchantability get a default of 10
	@Inject(method = "m_6473_", at = @At("RETURN"), cancellable = true)
	private void zalsalin$minimumEnchantability(CallbackInfoReturnable<Integer> cir) {
		// Checked on the value about to be returned: 0 or -1 becomes 10, while 8 stays 8.
		if (cir.getReturnValueI() <= 0) {
			cir.setReturnValue(10);
		}
	}
}
