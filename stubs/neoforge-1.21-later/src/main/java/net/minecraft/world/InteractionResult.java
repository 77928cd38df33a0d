/* Stand-in for Minecraft's InteractionResult: how a use went; a success may name the stack then held. */
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface InteractionResult {
    Success SUCCESS = new Success(null);
    Pass PASS = new Pass();

    record Success(ItemStack heldItemTransformedTo) implements InteractionResult {
        public Success heldItemTransformedTo(ItemStack stack) { return new Success(stack); }
    }

    record Pass() implements InteractionResult { }
}
