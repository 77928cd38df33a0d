/*
 * Adds per-stack state to every ItemStack so a stack carrying Infinity keeps its count and
 * durability. Each use entry point opens a bracket at its head and closes it at its return; while
 * a bracket is open, shrink is blocked, and the use and finishUsingItem hooks also compare the
 * returned stack with a snapshot taken on entry and restore it. The consume calls and the hooked
 * damage methods are blocked whenever the stack has Infinity, bracket or not.
 */
package br.com.zalsalin.mixin;

import br.com.zalsalin.util.InfinityUtil;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Garante que itens com Infinidade não sumam nem percam durabilidade,
 * enquanto ainda executam os efeitos retornados pelo item (poções, frutas, efeitos de uso etc.).
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

  /**
   * Depth of open use brackets on this instance; it only rises when the stack has Infinity at
   * entry, so zero means nothing is being protected.
   */
  @Unique
  private int zalsaLin$activeUseDepth = 0;

  /**
   * Copy taken when the outermost bracket opens and used as the reference for item and count;
   * EMPTY whenever depth is zero.
   */
  @Unique
  private ItemStack zalsaLin$useSnapshot = ItemStack.EMPTY;

  @Unique
  private ItemStack zalsaLin$self() {
    return (ItemStack) (Object) this;
  }

  @Unique
  private boolean zalsaLin$isInfinite() {
    return InfinityUtil.hasInfinity(this.zalsaLin$self());
  }

  /**
   * Only the outermost begin snapshots, so nested brackets compare against the state before any
   * use began: use inside use takes depth 0 to 1 with a snapshot, then 1 to 2 without one.
   */
  @Unique
  private void zalsaLin$beginProtectedUse() {
    if (this.zalsaLin$isInfinite()) {
      if (this.zalsaLin$activeUseDepth == 0) {
        this.zalsaLin$useSnapshot = this.zalsaLin$self().copy();
      }
      ++this.zalsaLin$activeUseDepth;
    }
  }

  /**
   * Guarded so an end without a counted begin, as for a stack that lacked Infinity on entry, never
   * drives depth below zero; the snapshot is dropped only when the last bracket closes.
   */
  @Unique
  private void zalsaLin$endProtectedUse() {
    if (this.zalsaLin$activeUseDepth > 0) {
      --this.zalsaLin$activeUseDepth;
      if (this.zalsaLin$activeUseDepth == 0) {
        this.zalsaLin$useSnapshot = ItemStack.EMPTY;
      }
    }
  }

  /**
   * Cancelled at HEAD whenever the stack has Infinity, with no bracket needed, so none of
   * consume's body runs.
   */
  @Inject(method = "consume", at = @At("HEAD"), cancellable = true)
  private void zalsaLin$keepConsumedStack(
      final int amount,
      final LivingEntity entity,
      final CallbackInfo ci) {
    if (this.zalsaLin$isInfinite()) {
      ci.cancel();
    }
  }

  @Inject(method = "consumeAndReturn", at = @At("HEAD"), cancellable = true)
  private void zalsaLin$keepConsumedAndReturn(
      final int amount,
      final LivingEntity entity,
      final CallbackInfoReturnable<ItemStack> cir) {
    if (this.zalsaLin$isInfinite()) {
      // The method body is skipped and a copy is returned, leaving this stack's count as it was;
      // the copy holds at least one item, so an amount of 0 yields 1 and 3 yields 3.
      cir.setReturnValue(this.zalsaLin$self().copyWithCount(Math.max(1, amount)));
    }
  }

  @Inject(method = "shrink", at = @At("HEAD"), cancellable = true)
  private void zalsaLin$keepDirectUseShrink(final int decrement, final CallbackInfo ci) {
    // Unlike consume, shrink is blocked only inside an open bracket, so shrink calls made outside
    // the hooked use methods still change the count.
    if (this.zalsaLin$activeUseDepth > 0 && this.zalsaLin$isInfinite()) {
      ci.cancel();
    }
  }

  @Inject(method = "use", at = @At("HEAD"))
  private void zalsaLin$beforeUse(
      final Level level,
      final Player player,
      final InteractionHand hand,
      final CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
    this.zalsaLin$beginProtectedUse();
  }

  @Inject(method = "use", at = @At("RETURN"), cancellable = true)
  private void zalsaLin$afterUse(
      final Level level,
      final Player player,
      final InteractionHand hand,
      final CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
    // Depth zero means the stack had no Infinity on entry, so nothing was counted and nothing must
    // be closed.
    if (this.zalsaLin$activeUseDepth <= 0) {
      return;
    }

    final ItemStack original = this.zalsaLin$useSnapshot;
    final InteractionResultHolder<ItemStack> result = cir.getReturnValue();
    if (!original.isEmpty() && result != null) {
      final ItemStack returned = result.getObject();
      if (returned.isEmpty()
          || returned.getItem() != original.getItem()
          || !InfinityUtil.hasInfinity(returned)) {
        // An emptied, swapped or disenchanted result is replaced by a fresh snapshot copy, keeping
        // the original InteractionResult so the outcome of the use is unchanged.
        cir.setReturnValue(new InteractionResultHolder<>(result.getResult(), original.copy()));
      } else if (returned.getCount() < original.getCount()) {
        // A matching stack that came back smaller is raised in place: a snapshot of 16 and a
        // returned count of 15 gives 16 again.
        returned.setCount(original.getCount());
      }
    }

    // Closing comes after the restore because the snapshot is cleared once depth reaches zero.
    this.zalsaLin$endProtectedUse();
  }

  /**
   * useOn, interactLivingEntity and releaseUsing only open and close a bracket and restore nothing
   * afterwards, so their protection comes from the shrink block alone.
   */
  @Inject(method = "useOn", at = @At("HEAD"))
  private void zalsaLin$beforeUseOn(
      final UseOnContext context,
      final CallbackInfoReturnable<InteractionResult> cir) {
    this.zalsaLin$beginProtectedUse();
  }

  @Inject(method = "useOn", at = @At("RETURN"))
  private void zalsaLin$afterUseOn(
      final UseOnContext context,
      final CallbackInfoReturnable<InteractionResult> cir) {
    this.zalsaLin$endProtectedUse();
  }

  @Inject(method = "interactLivingEntity", at = @At("HEAD"))
  private void zalsaLin$beforeEntityUse(
      final Player player,
      final LivingEntity target,
      final InteractionHand hand,
      final CallbackInfoReturnable<InteractionResult> cir) {
    this.zalsaLin$beginProtectedUse();
  }

  @Inject(method = "interactLivingEntity", at = @At("RETURN"))
  private void zalsaLin$afterEntityUse(
      final Player player,
      final LivingEntity target,
      final InteractionHand hand,
      final CallbackInfoReturnable<InteractionResult> cir) {
    this.zalsaLin$endProtectedUse();
  }

  @Inject(method = "releaseUsing", at = @At("HEAD"))
  private void zalsaLin$beforeReleaseUsing(
      final Level level,
      final LivingEntity entity,
      final int timeLeft,
      final CallbackInfo ci) {
    this.zalsaLin$beginProtectedUse();
  }

  @Inject(method = "releaseUsing", at = @At("RETURN"))
  private void zalsaLin$afterReleaseUsing(
      final Level level,
      final LivingEntity entity,
      final int timeLeft,
      final CallbackInfo ci) {
    this.zalsaLin$endProtectedUse();
  }

  @Inject(method = "finishUsingItem", at = @At("HEAD"))
  private void zalsaLin$beforeFinishUsing(
      final Level level,
      final LivingEntity entity,
      final CallbackInfoReturnable<ItemStack> cir) {
    this.zalsaLin$beginProtectedUse();
  }

  @Inject(method = "finishUsingItem", at = @At("RETURN"), cancellable = true)
  private void zalsaLin$afterFinishUsing(
      final Level level,
      final LivingEntity entity,
      final CallbackInfoReturnable<ItemStack> cir) {
    if (this.zalsaLin$activeUseDepth <= 0) {
      return;
    }

    final ItemStack original = this.zalsaLin$useSnapshot;
    final ItemStack returned = cir.getReturnValue();
    if (!original.isEmpty()) {
      // Same restore rule as for use, but the result is the stack itself, so a null return also
      // gets a fresh snapshot copy.
      if (returned == null
          || returned.isEmpty()
          || returned.getItem() != original.getItem()
          || !InfinityUtil.hasInfinity(returned)) {
        cir.setReturnValue(original.copy());
      } else if (returned.getCount() < original.getCount()) {
        returned.setCount(original.getCount());
      }
    }

    this.zalsaLin$endProtectedUse();
  }

  /**
   * Each hooked damage method is cancelled at HEAD for Infinity stacks, so no damage is applied
   * and the break callback is never reached; the overloads are told apart by full descriptor.
   */
  @Inject(method = "hurtAndBreak(ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/server/level/ServerPlayer;Ljava/util/function/Consumer;)V", at = @At("HEAD"), cancellable = true)
  private void zalsaLin$noDurabilityPlayer(
      final int damage,
      final ServerLevel level,
      final ServerPlayer player,
      final Consumer<Item> onBreak,
      final CallbackInfo ci) {
    if (this.zalsaLin$isInfinite()) {
      ci.cancel();
    }
  }

  @Inject(method = "hurtAndBreak(ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/LivingEntity;Ljava/util/function/Consumer;)V", at = @At("HEAD"), cancellable = true)
  private void zalsaLin$noDurabilityLiving(
      final int damage,
      final ServerLevel level,
      final LivingEntity entity,
      final Consumer<Item> onBreak,
      final CallbackInfo ci) {
    if (this.zalsaLin$isInfinite()) {
      ci.cancel();
    }
  }

  /**
   * This overload takes an equipment slot instead of a break callback, so it needs its own
   * descriptor and hook.
   */
  @Inject(method = "hurtAndBreak(ILnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;)V", at = @At("HEAD"), cancellable = true)
  private void zalsaLin$noDurabilitySlot(
      final int damage,
      final LivingEntity entity,
      final EquipmentSlot slot,
      final CallbackInfo ci) {
    if (this.zalsaLin$isInfinite()) {
      ci.cancel();
    }
  }

  @Inject(method = "hurtAndConvertOnBreak(ILnet/minecraft/world/level/ItemLike;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;", at = @At("HEAD"), cancellable = true)
  private void zalsaLin$noConvertOnBreak(
      final int amount,
      final ItemLike replacement,
      final LivingEntity entity,
      final EquipmentSlot slot,
      final CallbackInfoReturnable<ItemStack> cir) {
    if (this.zalsaLin$isInfinite()) {
      // Returning this same instance, not a copy, leaves the caller holding the original stack,
      // and the replacement item is never made.
      cir.setReturnValue(this.zalsaLin$self());
    }
  }
}
