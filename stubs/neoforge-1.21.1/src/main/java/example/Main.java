/*
 * Stand-in for the NeoForge loader and a player on Minecraft 1.21.1: starts the mod by class name
 * as the loader does, then takes each item named on the command line through the anvil with an
 * Infinity book, the enchanting table, its uses and wear, and prints each result.
 */
package example;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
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

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // The bus logs through Log4j's API; its simple logger stands in for the game's logging.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Class<?> modClass = Class.forName("br.com.zalsalin.ZalsaLin");
        String modId = modClass.getAnnotation(Mod.class).value();
        // Looks only for a constructor taking an event bus and a mod container; the NeoForge
        // loader also accepts other parameter sets, such as one with the dist.
        modClass.getConstructor(IEventBus.class, ModContainer.class)
                .newInstance(BusBuilder.builder().build(), new ModContainer());
        System.out.println("started " + modId);

        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer();
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.enchant(new Holder<>(Enchantments.INFINITY), 1);
        for (String name : args) {
            Item item = Items.byName(name);
            ItemStack stack = new ItemStack(item, item.getMaxStackSize());
            AnvilUpdateEvent anvil = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(stack, book, 0));
            System.out.printf("%s%n  anvil with %s: output %s, cost %d, books used %d%n",
                    name, book, anvil.getOutput(), anvil.getCost(), anvil.getMaterialCost());

            ItemStack onTable = stack.copy();
            EnchantmentMenu menu = new EnchantmentMenu(level, onTable);
            System.out.printf("  table slot 0 offers %s; enchanting from it gives %s%n",
                    menu.getEnchantmentList(level.registryAccess(), onTable, 0, 1),
                    menu.clickMenuButton(player, 0) ? onTable : "nothing");

            for (ItemStack used : List.of(stack, anvil.getOutput())) {
                String before = used.toString();
                String afterUse = used.use(level, player, InteractionHand.MAIN_HAND).getObject().toString();
                String afterFinish = used.finishUsingItem(level, player).toString();
                used.useOn(new UseOnContext());
                used.interactLivingEntity(player, new LivingEntity(), InteractionHand.MAIN_HAND);
                used.releaseUsing(level, player, 0);
                used.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                System.out.printf("  %s: use leaves %s, finishing leaves %s; after all uses and a hit: %s, damage %d%n",
                        before, afterUse, afterFinish, used, used.getDamageValue());
            }
        }
    }
}
