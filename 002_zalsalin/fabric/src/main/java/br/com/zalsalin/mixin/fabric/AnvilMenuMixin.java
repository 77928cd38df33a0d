/*
 * Runs when the target's method_24928 returns, after it has set its own result. It passes both
 * input stacks and that result to InfinityAnvilRecipe.createResult and, when a stack comes back,
 * puts it in the result slot and overwrites both shadowed fields.
 */
package br.com.zalsalin.mixin.fabric;

import br.com.zalsalin.util.InfinityAnvilRecipe;

import net.minecraft.class_1263;
import net.minecraft.class_1706;
import net.minecraft.class_1731;
import net.minecraft.class_1799;
import net.minecraft.class_3915;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1706.class)
public abstract class AnvilMenuMixin {

    @Shadow
    private int field_7776;

    @Shadow
    private class_3915 field_7770;

    @Inject(method = "method_24928", at = @At("RETURN"))
    private void zalsaLin$allowInfinityOnEveryItem(CallbackInfo ci) {
        // The cast works only because ItemCombinerMenuAccessor is mixed into class_4861, so the
        // target must inherit from class_4861 for this to hold.
        ItemCombinerMenuAccessor menu = (ItemCombinerMenuAccessor) this;
        class_1263 inputSlots = menu.zalsaLin$getInputSlots();
        class_1731 resultSlots = menu.zalsaLin$getResultSlots();
        class_1799 left = inputSlots.method_5438(0);
        class_1799 right = inputSlots.method_5438(1);
        class_1799 currentOutput = resultSlots.method_5438(0);
        class_1799 output = InfinityAnvilRecipe.createResult(left, right, currentOutput);

        // createResult gives field_8037 whenever its rule does not apply, so returning here leaves
        // the result slot and both shadowed fields as the original method set them.
        if (output.method_7960()) {
            return;
        }

        resultSlots.method_5447(0, output);
        // Fixed price for the infinity combination: one book consumed, cost of 4.
        this.field_7776 = 1;
        this.field_7770.method_17404(4);
    }

}
