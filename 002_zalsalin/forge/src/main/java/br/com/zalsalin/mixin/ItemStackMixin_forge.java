/*
 * Makes stacks with Infinity resist being used up. While any of m_41682_, m_41661_, m_41647_,
 * m_41674_ or m_41671_ runs on such a stack, shrinking is cancelled. After m_41682_ and m_41671_,
 * the returned stack is swapped for a copy of the stack taken at the start if it was emptied,
 * replaced, stripped of Infinity, reduced or (for m_41682_) changed. All these hooks share a
 * nesting depth and a snapshot: every before hook calls beginProtectedUse and every after hook
 * calls endProtectedUse, so the two must stay paired. The class also blocks durability and
 * damage-value increases and reports unenchanted stacks as table-eligible.
 */
package br.com.zalsalin.mixin;

import br.com.zalsalin.EnchantingOfferPolicy;
import br.com.zalsalin.StackPreservationPolicy;
import br.com.zalsalin.util.InfinityUtil_forge;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin_forge {
    /**
     * Counts nested protected uses on this stack, with 0 meaning none is active. If a protected
     * method re-enters another on the same stack, the depth goes 1, 2, 1, 0, and only the
     * outermost call sets or clears the snapshot.
     */
    @Unique
    private int zalsaLin$activeUseDepth;

    /**
     * Holds the m_41777_ result taken when the outermost protected use began. It is reset to
     * f_41583_ when that use ends.
     */
    @Unique
    private ItemStack zalsaLin$useSnapshot = ItemStack.f_41583_;

    @Unique
    private ItemStack zalsaLin$self() {
        return (ItemStack) (Object) this;
    }

    @Unique
    private boolean zalsaLin$isInfinite() {
        return InfinityUtil_forge.hasInfinity(this.zalsaLin$self());
    }

    /**
     * Only stacks that have Infinity at the start are tracked. A plain stack never raises the
     * depth, so its matching end call finds 0 and does nothing.
     */
    @Unique
    private void zalsaLin$beginProtectedUse() {
        if (this.zalsaLin$isInfinite()) {
            if (this.zalsaLin$activeUseDepth == 0) {
                this.zalsaLin$useSnapshot = this.zalsaLin$self().m_41777_();
            }
            ++this.zalsaLin$activeUseDepth;
        }
    }

    /**
     * The Infinity check is deliberately not repeated here. A stack that loses Infinity during the
     * use still decrements the depth that its begin call raised, and the guard keeps an untracked
     * end from pushing the depth below 0.
     */
    @Unique
    private void zalsaLin$endProtectedUse() {
        if (this.zalsaLin$activeUseDepth > 0) {
            --this.zalsaLin$activeUseDepth;
            if (this.zalsaLin$activeUseDepth == 0) {
                this.zalsaLin$useSnapshot = ItemStack.f_41583_;
            }
        }
    }

    // Cancel shrinking only while one of the protected use methods below is
    // running on an Infinity stack; shrinks outside those calls are left alone.
    @Inject(method = "m_41774_", at = @At("HEAD"), cancellable = true)
    private void zalsaLin$keepDirectUseShrink(int amount, CallbackInfo ci) {
        // The depth restricts cancelling to protected uses. The Infinity test stops cancelling
        // once the stack has lost Infinity partway through a use.
        if (
                this.zalsaLin$activeUseDepth > 0
                && this.zalsaLin$isInfinite()
        ) {
            ci.cancel();
        }
    }

    @Inject(method = "m_41682_", at = @At("HEAD"))
    private void zalsaLin$beforeUse(
            Level level,
            Player player,
            InteractionHand hand,
            CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir
    ) {
        this.zalsaLin$beginProtectedUse();
    }

    // Replaces the returned stack with the snapshot taken before the use when the
    // result is empty, a different item, no longer infinite, smaller or changed.
    @Inject(method = "m_41682_", at = @At("RETURN"), cancellable = true)
    private void zalsaLin$afterUse(
            Level level,
            Player player,
            InteractionHand hand,
            CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir
    ) {
        // A depth of 0 means beginProtectedUse skipped this stack, so there is no snapshot to
        // compare against.
        if (this.zalsaLin$activeUseDepth <= 0) {
            return;
        }

        ItemStack original = this.zalsaLin$useSnapshot;
        InteractionResultHolder<ItemStack> result = cir.getReturnValue();
        // A null holder or a snapshot for which m_41619_ is true leaves nothing to compare. The
        // depth is released here because the return below skips the final end call.
        if (result == null || original.m_41619_()) {
            this.zalsaLin$endProtectedUse();
            return;
        }

        // These values feed shouldRestore. sameItem is false for an empty result, and
        // changedInternalState is the negation of m_41728_ between the snapshot and the returned
        // stack.
        ItemStack returned = result.m_19095_();
        int returnedCount = returned.m_41613_();
        boolean sameItem = !returned.m_41619_() && returned.m_41720_() == original.m_41720_();
        boolean changedInternalState = !ItemStack.m_41728_(original, returned);
        boolean returnedInfinite = InfinityUtil_forge.hasInfinity(returned);

        // The first two arguments are fixed to true because the depth check already shows a use is
        // active on a stack that was infinite at the start. For example, with a snapshot count of
        // 1, an empty returned stack or a count of 0 restores the snapshot. The same item with
        // count 1, Infinity kept and m_41728_ true is kept.
        if (StackPreservationPolicy.shouldRestore(
                true,
                true,
                returned.m_41619_(),
                sameItem,
                returnedInfinite,
                original.m_41613_(),
                returnedCount,
                changedInternalState)) {
            // The interaction result code from m_19089_ is kept, and only the stack in the holder
            // is replaced with m_41777_ of the snapshot.
            cir.setReturnValue(new InteractionResultHolder<>(
                    result.m_19089_(),
                    original.m_41777_()));
        }

        // This runs on both the restore and the keep path, balancing the begin call made at HEAD.
        this.zalsaLin$endProtectedUse();
    }

    /**
     * m_41661_, m_41647_ and m_41674_ only get depth tracking. Their results are never compared,
     * so the protection there comes from the cancelled shrinks and the durability hooks.
     */
    @Inject(method = "m_41661_", at = @At("HEAD"))
    private void zalsaLin$beforeUseOn(
            UseOnContext context,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        this.zalsaLin$beginProtectedUse();
    }

    @Inject(method = "m_41661_", at = @At("RETURN"))
    private void zalsaLin$afterUseOn(
            UseOnContext context,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        this.zalsaLin$endProtectedUse();
    }

    @Inject(method = "m_41647_", at = @At("HEAD"))
    private void zalsaLin$beforeEntityUse(
            Player player,
            LivingEntity interactionTarget,
            InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        this.zalsaLin$beginProtectedUse();
    }

    @Inject(method = "m_41647_", at = @At("RETURN"))
    private void zalsaLin$afterEntityUse(
            Player player,
            LivingEntity interactionTarget,
            InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> cir
    ) {
        this.zalsaLin$endProtectedUse();
    }

    @Inject(method = "m_41674_", at = @At("HEAD"))
    private void zalsaLin$beforeReleaseUsing(
            Level level,
            LivingEntity entity,
            int remainingUseDuration,
            CallbackInfo ci
    ) {
        this.zalsaLin$beginProtectedUse();
    }

    @Inject(method = "m_41674_", at = @At("RETURN"))
    private void zalsaLin$afterReleaseUsing(
            Level level,
            LivingEntity entity,
            int remainingUseDuration,
            CallbackInfo ci
    ) {
        this.zalsaLin$endProtectedUse();
    }

    @Inject(method = "m_41671_", at = @At("HEAD"))
    private void zalsaLin$beforeFinishUsing(
            Level level,
            LivingEntity entity,
            CallbackInfoReturnable<ItemStack> cir
    ) {
        this.zalsaLin$beginProtectedUse();
    }

    @Inject(method = "m_41671_", at = @At("RETURN"), cancellable = true)
    private void zalsaLin$afterFinishUsing(
            Level level,
            LivingEntity entity,
            CallbackInfoReturnable<ItemStack> cir
    ) {
        // Follows the same flow as the m_41682_ check, but the result here is a bare stack rather
        // than a holder.
        if (this.zalsaLin$activeUseDepth <= 0) {
            return;
        }

        ItemStack original = this.zalsaLin$useSnapshot;
        ItemStack returned = cir.getReturnValue();

        // A null result is treated as empty; internal changes are not checked here.
        if (!original.m_41619_()) {
            boolean returnedEmpty = returned == null || returned.m_41619_();
            boolean sameItem =
                    !returnedEmpty && returned.m_41720_() == original.m_41720_();
            boolean returnedInfinite =
                    returned != null && InfinityUtil_forge.hasInfinity(returned);
            int returnedCount = returned == null ? 0 : returned.m_41613_();

            // internallyChanged is passed as false, so a result that is the same infinite item
            // with at least the original count is kept even if its data differs. For example, with
            // a snapshot count of 1, a null or empty result gets m_41777_ of the snapshot instead.
            if (StackPreservationPolicy.shouldRestore(
                    true,
                    true,
                    returnedEmpty,
                    sameItem,
                    returnedInfinite,
                    original.m_41613_(),
                    returnedCount,
                    false)) {
                cir.setReturnValue(original.m_41777_());
            }
        }

        // The depth is released even when the snapshot was m_41619_, so it stays paired with the
        // begin call at HEAD.
        this.zalsaLin$endProtectedUse();
    }

    // Any non-empty stack without Infinity is accepted by the enchanting table.
    @Inject(method = "m_41792_", at = @At("HEAD"), cancellable = true)
    private void zalsaLin$allowAnyUnenchantedStackAtTable(
            CallbackInfoReturnable<Boolean> cir
    ) {
        // When the policy returns true, the result is forced to true and the original m_41792_
        // body is skipped. Otherwise the original check runs unchanged.
        if (
                EnchantingOfferPolicy.shouldForceTableEligibility(
                        this.zalsaLin$self().m_41619_(),
                        this.zalsaLin$isInfinite()
                )
        ) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Any positive damage on an infinite stack cancels m_41622_ entirely, so onBroken is never
     * reached. Zero or negative damage runs normally.
     */
    @Inject(method = "m_41622_", at = @At("HEAD"), cancellable = true)
    private <T extends LivingEntity> void zalsaLin$noDurability(
            int damage,
            T entity,
            Consumer<T> onBroken,
            CallbackInfo ci
    ) {
        if (StackPreservationPolicy.shouldPreventDurabilityLoss(
                this.zalsaLin$isInfinite(),
                damage
        )) {
            ci.cancel();
        }
    }

    /**
     * For an infinite stack with positive damage, m_220157_ is skipped and answers false.
     */
    @Inject(method = "m_220157_", at = @At("HEAD"), cancellable = true)
    private void zalsaLin$noDirectDurability(
            int damage,
            RandomSource random,
            ServerPlayer damager,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (StackPreservationPolicy.shouldPreventDurabilityLoss(
                this.zalsaLin$isInfinite(),
                damage
        )) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Only increases are blocked. Setting damage 5 on a stack at 3 is cancelled, while setting 1
     * on a stack at 3 still applies.
     */
    @Inject(method = "m_41721_", at = @At("HEAD"), cancellable = true)
    private void zalsaLin$noDirectDamageValueIncrease(
            int newDamage,
            CallbackInfo ci
    ) {
        if (StackPreservationPolicy.shouldPreventDamageValueIncrease(
                this.zalsaLin$isInfinite(),
                this.zalsaLin$self().m_41773_(),
                newDamage
        )) {
            ci.cancel();
        }
    }

}
