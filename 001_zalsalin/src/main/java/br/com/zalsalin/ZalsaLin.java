package br.com.zalsalin;

import br.com.zalsalin.util.InfinityUtil;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

@Mod(ZalsaLin.MOD_ID)
public final class ZalsaLin {

  public static final String MOD_ID = "universal_infinity";

  public ZalsaLin(final IEventBus modEventBus, final ModContainer modContainer) {
    // Registra os handlers desta instância no barramento de eventos do jogo.
    NeoForge.EVENT_BUS.register(this);
  }

  /**
   * Permite combinar QUALQUER item existente com um Livro Encantado contendo Infinidade,
   * desde que o item ainda não possua Infinidade.
   */
  @SubscribeEvent(priority = EventPriority.LOWEST)
  public void onAnvilUpdate(final AnvilUpdateEvent event) {
    final ItemStack left = event.getLeft();
    final ItemStack right = event.getRight();
    if (left.isEmpty() || right.isEmpty() || !right.is(Items.ENCHANTED_BOOK)) {
      return;
    }

    final Holder<Enchantment> infinity = InfinityUtil.findInfinityOnBook(right);
    // Leaves the event untouched when the book has no Infinity or the item already has it, so
    // Infinity is never added twice.
    if (infinity == null || InfinityUtil.hasInfinity(left)) {
      return;
    }

    // Builds on an output another handler has already set, if any; otherwise it copies the left
    // stack, so the input items are never changed in place.
    final ItemStack output = event.getOutput().isEmpty() ? left.copy() : event.getOutput().copy();
    output.enchant(infinity, 1);
    // The whole book is used up, so its other enchantments go on as well wherever the item takes
    // them, as the game's own merge would have done; a book takes them all, stored.
    final ItemEnchantments fromBook = EnchantmentHelper.getEnchantmentsForCrafting(right);
    for (final Holder<Enchantment> enchantment : fromBook.keySet()) {
      if (output.supportsEnchantment(enchantment)) {
        output.enchant(enchantment, fromBook.getLevel(enchantment));
      }
    }
    event.setOutput(output);
    event.setMaterialCost(1);   // consome 1 Livro Encantado
    event.setCost(4L);          // custo em níveis de experiência
  }
}
