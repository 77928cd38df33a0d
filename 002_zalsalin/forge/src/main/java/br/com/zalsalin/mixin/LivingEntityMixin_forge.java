/*
 * Keeps Infinity items in either hand across m_21262_. At HEAD it stores copies of any infinite
 * hand stacks. At RETURN, if the call returned true, it writes a copy back into each hand whose
 * stack was removed, replaced, stripped of Infinity or reduced, and then clears both snapshots.
 * The two fields carry state from the HEAD hook to the RETURN hook of a single call.
 */
package br.com.zalsalin.mixin;

import br.com.zalsalin.util.InfinityUtil_forge;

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
public abstract class LivingEntityMixin_forge {
    /**
     * Holds the main-hand snapshot for the current call, or f_41583_ when that hand held no
     * Infinity item or no call is running.
     */
    @Unique
    private ItemStack zalsaLin$mainHandSnapshot = ItemStack.f_41583_;

    @Unique
    private ItemStack zalsaLin$offHandSnapshot = ItemStack.f_41583_;

    @Unique
    private LivingEntity zalsaLin$self() {
        return (LivingEntity) (Object) this;
    }

    // Snapshots Infinity items in both hands before the death protection check and
    // restores them afterwards when that check returned true.
    @Inject(method = "m_21262_", at = @At("HEAD"))
    private void zalsaLin$beforeDeathProtection(
            DamageSource source,
            CallbackInfoReturnable<Boolean> cir
    ) {
        LivingEntity self = this.zalsaLin$self();
        ItemStack mainHand = self.m_21120_(InteractionHand.MAIN_HAND);
        ItemStack offHand = self.m_21120_(InteractionHand.OFF_HAND);

        // Stacks without Infinity are not copied, so the restore step skips that hand and leaves
        // whatever the call did to it.
        this.zalsaLin$mainHandSnapshot = InfinityUtil_forge.hasInfinity(mainHand)
                ? mainHand.m_41777_()
                : ItemStack.f_41583_;
        this.zalsaLin$offHandSnapshot = InfinityUtil_forge.hasInfinity(offHand)
                ? offHand.m_41777_()
                : ItemStack.f_41583_;
    }

    @Inject(method = "m_21262_", at = @At("RETURN"))
    private void zalsaLin$afterDeathProtection(
            DamageSource source,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Boolean.TRUE.equals treats a null return as false, so in that case nothing is restored.
        boolean totemResurrected = Boolean.TRUE.equals(cir.getReturnValue());

        if (totemResurrected) {
            this.zalsaLin$restore(
                    InteractionHand.MAIN_HAND,
                    this.zalsaLin$mainHandSnapshot
            );
            this.zalsaLin$restore(
                    InteractionHand.OFF_HAND,
                    this.zalsaLin$offHandSnapshot
            );
        }

        // Both snapshots are cleared on every return, so a later call cannot restore stale stacks
        // from an earlier one.
        this.zalsaLin$mainHandSnapshot = ItemStack.f_41583_;
        this.zalsaLin$offHandSnapshot = ItemStack.f_41583_;
    }

    @Unique
    private void zalsaLin$restore(InteractionHand hand, ItemStack snapshot) {
        // A snapshot for which m_41619_ is true marks a hand that was not tracked.
        if (snapshot.m_41619_()) {
            return;
        }

        LivingEntity self = this.zalsaLin$self();
        ItemStack current = self.m_21120_(hand);
        // This applies the same conditions as shouldRestore minus the internal-state check. For
        // example, with a snapshot count of 1, a hand that is now empty or holds another item is
        // restored, while the same infinite item at count 1 is left as it is.
        if (
                current.m_41619_()
                || current.m_41720_() != snapshot.m_41720_()
                || !InfinityUtil_forge.hasInfinity(current)
                || current.m_41613_() < snapshot.m_41613_()
        ) {
            // m_21008_ receives a fresh m_41777_ of the snapshot, not the snapshot field itself.
            self.m_21008_(hand, snapshot.m_41777_());
        }
    }

}
