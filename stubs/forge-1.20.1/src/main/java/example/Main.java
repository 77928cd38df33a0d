/* Stand-in for the Forge loader and a player: starts the mod by class name, then takes each item named through the mod's hooks. */
package example;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantmentMenu;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.fml.common.Mod;

public final class Main {
    public static void main(String[] args) throws Exception {
        // The Forge loader finds mods by scanning for the Mod annotation; this starts only the one
        // class named here, through its no-argument constructor.
        Class<?> mod = Class.forName("br.com.zalsalin.forge.ZalsaLinForge");
        mod.getConstructor().newInstance();
        System.out.printf("started %s; Infinity's registry id: %d%n", mod.getAnnotation(Mod.class).value(),
                BuiltInRegistries.f_256876_.m_7447_(Enchantments.f_44952_));
        Level level = new Level();
        Player player = new Player();
        ItemStack book = new ItemStack(Items.f_42690_);
        EnchantmentHelper.m_44865_(Map.of(Enchantments.f_44952_, 1), book);
        for (String name : args) {
            Item item = Objects.requireNonNull(Items.BY_NAME.get(name), "Unknown item: " + name + "; known: " + Items.BY_NAME.keySet());
            ItemStack stack = new ItemStack(item, item.maxStackSize);
            AnvilUpdateEvent anvil = new AnvilUpdateEvent(stack, book, 0);
            // Only the event's output is read here, so with no listener setting it the result
            // stays empty, where the game would go on to its own anvil rules.
            MinecraftForge.EVENT_BUS.post(anvil);
            ItemStack infinite = anvil.getOutput();
            System.out.printf("%s%n  anvil with %s: %s, cost %d, books used %d%n",
                    name, book, infinite, anvil.getCost(), anvil.getMaterialCost());

            ItemStack onTable = stack.m_41777_();
            Container slots = slot -> onTable;
            EnchantmentMenu table = new EnchantmentMenu(slots);
            for (EnchantmentMenu menu : List.of(table, new ApothEnchantmentMenu(slots))) {
                menu.m_6199_(slots);
                System.out.printf("  %s slot 0: enchantment id %d, level %d, cost %d%n",
                        menu.getClass().getSimpleName(), menu.f_39447_[0], menu.f_39448_[0], menu.f_39446_[0]);
            }
            System.out.printf("  enchanting from slot 0: %b, %s%n", table.clickMenuButton(0), onTable);

            LivingEntity dying = new LivingEntity();
            dying.m_21008_(MAIN_HAND, infinite.m_41777_());
            dying.m_21008_(OFF_HAND, new ItemStack(Items.TOTEM_OF_UNDYING));
            System.out.printf("  dying with that and a totem: saved %b", dying.m_21262_(new DamageSource()));
            System.out.printf(", holding %s and %s%n", dying.m_21120_(MAIN_HAND), dying.m_21120_(OFF_HAND));

            for (ItemStack used : List.of(stack, infinite)) {
                System.out.printf("  %s: use leaves %s", used.toString(), used.m_41682_(level, player, MAIN_HAND).m_19095_());
                System.out.printf(", finishing leaves %s", used.m_41671_(level, player));
                used.m_41661_(new UseOnContext());
                used.m_41647_(player, new LivingEntity(), MAIN_HAND);
                used.m_41674_(level, player, 0);
                used.m_41622_(1, player, broken -> { });
                used.m_220157_(1, null, null);
                used.m_41721_(used.m_41773_() + 1);
                System.out.printf("; then after the other uses and wear: %s, damage %d%n", used, used.m_41773_());
            }
        }
    }
}
