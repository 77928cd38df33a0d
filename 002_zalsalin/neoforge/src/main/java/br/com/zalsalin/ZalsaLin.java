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

/**
 * Ponto de entrada principal do Universal Infinity.
 * <p>
 * Esta classe nao replica a logica das mixins; ela apenas aplica a regra de
 * negocio da bigorna. A mesa de encantamentos e o ciclo de vida dos itens ficam
 * nas mixins.
 */
@Mod(ZalsaLin.MOD_ID)
public final class ZalsaLin {
    public static final String MOD_ID = "universal_infinity";

    public ZalsaLin(IEventBus modEventBus, ModContainer modContainer) {
        // Subscribes on the NeoForge game bus, where AnvilUpdateEvent is posted. The annotated
        // instance method receives events only through this register call.
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Permite aplicar INFINIDADE direto no item que esta sendo encantado na bigorna.
     * <p>
     * Roda com prioridade LOWEST. Se outro tratamento ja gerou uma saida, ela e
     * preservada e a Infinidade e adicionada por cima.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        // Only an enchanted book in the right slot can grant Infinity. Any other combination is
        // left to vanilla or other handlers.
        if (left.isEmpty() || right.isEmpty() || !right.is(Items.ENCHANTED_BOOK)) {
            return;
        }

        Holder<Enchantment> infinity = InfinityUtil.findInfinityOnBook(right);
        // If the book has no Infinity, or the item already has it, the event is left untouched so
        // any earlier output still applies.
        if (infinity == null || InfinityUtil.hasInfinity(left)) {
            return;
        }

        // Work on a copy so the input stack and any earlier handler's output are not mutated,
        // while keeping that earlier output's changes.
        ItemStack output = event.getOutput().isEmpty() ? left.copy() : event.getOutput().copy();
        output.enchant(infinity, 1);
        // The whole book is used up, so its other enchantments go on as well wherever the item
        // takes them, as the game's own merge would have done; a book takes them all, stored.
        ItemEnchantments fromBook = EnchantmentHelper.getEnchantmentsForCrafting(right);
        for (Holder<Enchantment> enchantment : fromBook.keySet()) {
            if (output.supportsEnchantment(enchantment)) {
                output.enchant(enchantment, fromBook.getLevel(enchantment));
            }
        }

        event.setOutput(output);
        // These fixed costs (one book, 4 levels) override whatever an earlier handler set.
        event.setMaterialCost(1);
        event.setXpCost(4);
    }
}
