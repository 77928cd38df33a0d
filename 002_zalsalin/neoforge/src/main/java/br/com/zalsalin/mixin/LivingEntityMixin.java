/*
 * Copies any Infinity stack held in either hand before the totem death check runs. If the check
 * returns true, a hand whose stack vanished, changed item, lost Infinity or shrank gets its copy
 * back. The two fields carry the copies from the HEAD injection to the RETURN injection and are
 * reset afterwards.
 */
package br.com.zalsalin.mixin;

import br.com.zalsalin.util.InfinityUtil;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    /**
     * An EMPTY value means that hand had nothing infinite to restore.
     */
    @Unique
    private ItemStack zalsaLin$mainHandDeathProtection = ItemStack.EMPTY;

    @Unique
    private ItemStack zalsaLin$offHandDeathProtection = ItemStack.EMPTY;

    @Unique
    private LivingEntity zalsaLin$self() {
        return (LivingEntity) (Object) this;
    }

    /**
     * Guarda copias das pilhas infinitas nas maos antes da protecao contra morte,
     * para restaura-las caso o Totem as consuma.
     */
    @Inject(method = "checkTotemDeathProtection", at = @At("HEAD"))
    private void zalsaLin$beforeDeathProtection(DamageSource source, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = zalsaLin$self();
        ItemStack main = self.getItemInHand(InteractionHand.MAIN_HAND);
        ItemStack off = self.getItemInHand(InteractionHand.OFF_HAND);

        // The stack is copied instead of referenced, so that shrinking the held stack cannot also
        // change the copy that the count check compares against.
        zalsaLin$mainHandDeathProtection = InfinityUtil.hasInfinity(main) ? main.copy() : ItemStack.EMPTY;
        zalsaLin$offHandDeathProtection = InfinityUtil.hasInfinity(off) ? off.copy() : ItemStack.EMPTY;
    }

    @Inject(method = "checkTotemDeathProtection", at = @At("RETURN"))
    private void zalsaLin$afterDeathProtection(DamageSource source, CallbackInfoReturnable<Boolean> cir) {
        // False or null means no protection fired. The copies are dropped without any restore.
        if (!Boolean.TRUE.equals(cir.getReturnValue())) {
            zalsaLin$clearDeathProtectionSnapshots();
            return;
        }
        LivingEntity self = zalsaLin$self();
        zalsaLin$restoreIfConsumed(self, InteractionHand.MAIN_HAND, zalsaLin$mainHandDeathProtection);
        zalsaLin$restoreIfConsumed(self, InteractionHand.OFF_HAND, zalsaLin$offHandDeathProtection);
        zalsaLin$clearDeathProtectionSnapshots();
    }

    @Unique
    private void zalsaLin$restoreIfConsumed(LivingEntity self, InteractionHand hand, ItemStack infiniteSnapshot) {
        if (infiniteSnapshot.isEmpty()) {
            return;
        }

        ItemStack current = self.getItemInHand(hand);
        // For example, if an infinite totem had a count of 1 and was shrunk to 0, it is now empty
        // and is restored. A stack that grew from 2 to 3 is left alone.
        if (current.isEmpty() || current.getItem() != infiniteSnapshot.getItem() || !InfinityUtil.hasInfinity(current)
                || current.getCount() < infiniteSnapshot.getCount()) {
            // A pilha sumiu, mudou ou encolheu: volta a copia original.
            self.setItemInHand(hand, infiniteSnapshot.copy());
        }
    }

    @Unique
    private void zalsaLin$clearDeathProtectionSnapshots() {
        // Every HEAD call overwrites both fields, so resetting them here only releases the copies.
        zalsaLin$mainHandDeathProtection = ItemStack.EMPTY;
        zalsaLin$offHandDeathProtection = ItemStack.EMPTY;
    }
}
