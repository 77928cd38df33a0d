/* Stand-in for the NeoForge loader and a player: starts the mod by class name, then takes one of each item named
 * to the anvil with an Infinity book and the table, uses it and dies holding it. */
package example;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

public class Main {
    public static void main(String[] args) throws Exception {
        // The bus logs through Log4j's API; its simple logger stands in for the game's logging.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Class<?> mod = Class.forName("br.com.zalsalin.ZalsaLin");
        // NeoForge injects the mod bus that belongs to the mod's container; here the mod gets a
        // freshly built bus and an empty container.
        mod.getConstructor(IEventBus.class, ModContainer.class)
                .newInstance(BusBuilder.builder().build(), new ModContainer());
        System.out.println("started " + mod.getAnnotation(Mod.class).value());
        var level = new ServerLevel();
        var player = new ServerPlayer();
        var book = new ItemStack(Items.ENCHANTED_BOOK);
        book.enchant(new Holder<>(Enchantments.INFINITY), 1);
        for (String name : args) {
            var stack = new ItemStack((Item) Items.class.getField(name.toUpperCase()).get(null));
            var anvil = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(stack, book));
            var table = stack.copy();
            var menu = new EnchantmentMenu(level, table);
            System.out.printf("%s%n  anvil: %s, xp cost %d, books used %d%n  table: enchantable %s, slot 0 offers %s, gives %s%n",
                    name, anvil.getOutput(), anvil.getXpCost(), anvil.getMaterialCost(), table.isEnchantable(),
                    menu.getEnchantmentList(level.registryAccess(), table, 0, 1), menu.clickMenuButton(player, 0) ? table : "nothing");
            for (var used : List.of(stack, anvil.getOutput())) {
                System.out.printf("  %s: use answers %s, finishing leaves %s", used.toString(),
                        used.use(level, player, MAIN_HAND), used.finishUsingItem(level, player));
                // The context is empty, while the game's UseOnContext always carries a hand and
                // the block that was hit.
                used.useOn(new UseOnContext());
                used.interactLivingEntity(player, player, MAIN_HAND);
                used.releaseUsing(level, player, 0);
                player.setItemInHand(MAIN_HAND, used);
                player.setItemInHand(OFF_HAND, new ItemStack(used.is(Items.TOTEM_OF_UNDYING) ? Items.AIR : Items.TOTEM_OF_UNDYING));
                System.out.printf("; after all uses %s, damage %d%n    death: totem fired %s; hands %s, %s%n",
                        used.toString(), used.getDamageValue(), player.checkTotemDeathProtection(new DamageSource()),
                        player.getItemInHand(MAIN_HAND), player.getItemInHand(OFF_HAND));
            }
        }
    }
}
