package br.com.zalsalin.mixin;

import br.com.zalsalin.util.InfinityUtil;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Faz a mesa de encantamento oferecer Infinidade em qualquer item válido
 * (espada, machado, enxada, armaduras, arco, etc.), não apenas em bows.
 */
@Mixin(EnchantmentMenu.class)
public abstract class EnchantmentMenuMixin {

  /**
   * Runs at RETURN so the game's own list is already built and only replaced whole; cancellable is
   * required for setReturnValue.
   */
  @Inject(
      method = "getEnchantmentList",
      at = @At("RETURN"),
      cancellable = true)
  private void zalsaLin$offerInfinityForAnyItem(
      final RegistryAccess registryAccess,
      final ItemStack stack,
      final int enchantSlot,
      final int level,
      final CallbackInfoReturnable<List<EnchantmentInstance>> cir) {
    // Only the first of the three table options is rewritten; options 1 and 2 fall through with
    // the game's list.
    if (stack.isEmpty() || enchantSlot != 0) {
      return;
    }
    if (InfinityUtil.hasInfinity(stack)) {
      return;
    }

    // Infinity is looked up in the live enchantment registry by key, so if it is absent the result
    // is null and the original list stays.
    final Holder<Enchantment> infinity = registryAccess.registryOrThrow(Registries.ENCHANTMENT)
        .holders()
        .filter(holder -> holder.is(Enchantments.INFINITY))
        .findFirst()
        .orElse(null);

    if (infinity != null) {
      // The immutable one-entry list makes this option show Infinity at level 1 whatever table
      // level was passed in.
      cir.setReturnValue(List.of(new EnchantmentInstance(infinity, 1)));
    }
  }
}
