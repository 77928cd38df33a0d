/*
 * Tests the NeoForge build through JUnit: startMod constructs ZalsaLin once before the tests, and
 * anvil cases post AnvilUpdateEvent on NeoForge.EVENT_BUS using the two-argument constructor. The
 * remaining cases call enchanting menu, stack and entity methods with the shared LEVEL and PLAYER
 * and check counts, damage and printed forms. hasInfinity checks that input stacks stay unchanged
 * and that books only store Infinity.
 */
package br.com.zalsalin;

import static br.com.zalsalin.util.InfinityUtil.hasInfinity;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.entity.EquipmentSlot.MAINHAND;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import org.junit.jupiter.api.*;

class ZalsaLinTest {
    /**
     * Shared by the tests. PLAYER's hands keep what infiniteTotemStaysInHand puts in them.
     */
    static final ServerLevel LEVEL = new ServerLevel();
    static final ServerPlayer PLAYER = new ServerPlayer();

    @BeforeAll
    static void startMod() {
        new ZalsaLin(BusBuilder.builder().build(), new ModContainer());
    }

    static ItemStack infinite(Item item, int count) {
        var stack = new ItemStack(item, count);
        stack.enchant(new Holder<>(Enchantments.INFINITY), 1);
        return stack;
    }

    @Test
    void anvilGivesInfinity() {
        var pearls = new ItemStack(ENDER_PEARL, 16);
        // All 16 pearls get Infinity for 4 levels and one book, and the input stack stays plain. A
        // book with no enchantments gives no output.
        var event = EVENT_BUS.post(new AnvilUpdateEvent(pearls, infinite(ENCHANTED_BOOK, 1)));
        assertEquals("16 ender_pearl {minecraft:infinity=1}", event.getOutput().toString());
        assertEquals(List.of(4, 1), List.of(event.getXpCost(), event.getMaterialCost()));
        assertFalse(hasInfinity(pearls));
        assertTrue(EVENT_BUS.post(new AnvilUpdateEvent(pearls, new ItemStack(ENCHANTED_BOOK))).getOutput().isEmpty());
    }

    @Test
    void anvilKeepsTheBooksOtherEnchantmentsWhereTheyFit() {
        var book = infinite(ENCHANTED_BOOK, 1);
        book.enchant(new Holder<>(Enchantments.UNBREAKING), 3);
        // The trident keeps Unbreaking III, the pearls drop it, and a plain book takes both as
        // stored enchantments.
        assertEquals("1 trident {minecraft:infinity=1, minecraft:unbreaking=3}",
                EVENT_BUS.post(new AnvilUpdateEvent(new ItemStack(TRIDENT), book)).getOutput().toString());
        assertEquals("1 ender_pearl {minecraft:infinity=1}", EVENT_BUS.post(new AnvilUpdateEvent(new ItemStack(ENDER_PEARL), book)).getOutput().toString());
        var merged = EVENT_BUS.post(new AnvilUpdateEvent(new ItemStack(ENCHANTED_BOOK), book)).getOutput();
        assertEquals("1 enchanted_book {minecraft:infinity=1, minecraft:unbreaking=3}", merged.toString());
        assertFalse(hasInfinity(merged));
    }

    @Test
    void tableOffersInfinityInSlotZero() {
        // Slot 0 offers Infinity I, and clicking it enchants the trident in place. Afterwards slot
        // 0 falls back to the game's list, here led by Unbreaking.
        var trident = new ItemStack(TRIDENT);
        var menu = new EnchantmentMenu(LEVEL, trident);
        assertEquals("[EnchantmentInstance[enchantment=minecraft:infinity, level=1]]",
                menu.getEnchantmentList(LEVEL.registryAccess(), trident, 0, 9).toString());
        assertTrue(menu.clickMenuButton(PLAYER, 0));
        assertTrue(hasInfinity(trident));
        assertEquals(Enchantments.UNBREAKING, menu.getEnchantmentList(LEVEL.registryAccess(), trident, 0, 1).get(0).enchantment().key());
    }

    @Test
    void tableTakesAnyItem() {
        // The totem can take Infinity from button 0 even though isEnchantable still reports false
        // for it, as it does for an empty stack.
        var totem = new ItemStack(TOTEM_OF_UNDYING);
        assertTrue(new EnchantmentMenu(LEVEL, totem).clickMenuButton(PLAYER, 0));
        assertFalse(totem.isEnchantable());
        assertFalse(ItemStack.EMPTY.isEnchantable());
    }

    @Test
    void neverUsedUp() {
        var pearls = infinite(ENDER_PEARL, 16);
        // Use yields a Success whose transformed held item prints like the original pearls.
        // consume(3) leaves 16, and consumeAndReturn(0) still gives one pearl.
        assertEquals(pearls.toString(), ((Success) pearls.use(LEVEL, PLAYER, MAIN_HAND)).heldItemTransformedTo().toString());
        pearls.consume(3, PLAYER);
        assertEquals(1, pearls.consumeAndReturn(0, PLAYER).getCount());
        var potion = infinite(POTION, 1);
        assertEquals(potion.toString(), potion.finishUsingItem(LEVEL, PLAYER).toString());
        var boneMeal = infinite(BONE_MEAL, 64);
        boneMeal.useOn(new UseOnContext());
        var nameTags = infinite(NAME_TAG, 64);
        nameTags.interactLivingEntity(PLAYER, PLAYER, MAIN_HAND);
        var trident = infinite(TRIDENT, 1);
        trident.releaseUsing(LEVEL, PLAYER, 0);
        assertEquals(List.of(16, 64, 64, 1), List.of(pearls.getCount(), boneMeal.getCount(), nameTags.getCount(), trident.getCount()));
    }

    @Test
    void plainUsedUpInfiniteToppedUpOrMoved() {
        var pearls = new ItemStack(ENDER_PEARL, 16);
        // The plain stack's use returns the SUCCESS constant and spends one pearl, so 16 becomes
        // 15.
        assertSame(SUCCESS, pearls.use(LEVEL, PLAYER, MAIN_HAND));
        var potion = new ItemStack(POTION);
        assertSame(GLASS_BOTTLE, potion.finishUsingItem(LEVEL, PLAYER).getItem());
        var moved = infinite(ENDER_PEARL, 16);
        moved.shrink(10);
        // Finishing this item drops its stack to 1 in place. The test expects the same instance
        // back at 8, while the moved stack shrinks from 16 to 6.
        var leaking = infinite(new Item("leaking", 0, 0) {
            public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
                stack.setCount(1);
                return stack;
            }
        }, 8);
        assertSame(leaking, leaking.finishUsingItem(LEVEL, PLAYER));
        assertEquals(List.of(15, 0, 6, 8), List.of(pearls.getCount(), potion.getCount(), moved.getCount(), leaking.getCount()));
    }

    @Test
    void neverWornOut() {
        var trident = infinite(TRIDENT, 1);
        // Three damage overloads with 500 each, plus a convert-on-break, must leave the same
        // trident undamaged at count 1.
        trident.hurtAndBreak(500, LEVEL, PLAYER, item -> fail());
        trident.hurtAndBreak(500, LEVEL, (LivingEntity) PLAYER, item -> fail());
        trident.hurtAndBreak(500, PLAYER, MAINHAND);
        assertSame(trident, trident.hurtAndConvertOnBreak(500, GLASS_BOTTLE, PLAYER, MAINHAND));
        assertEquals(List.of(0, 1), List.of(trident.getDamageValue(), trident.getCount()));
    }

    @Test
    void infiniteTotemStaysInHand() {
        // The infinite totem saves PLAYER and stays in the off hand.
        PLAYER.setItemInHand(OFF_HAND, infinite(TOTEM_OF_UNDYING, 1));
        assertTrue(PLAYER.checkTotemDeathProtection(new DamageSource()));
        assertEquals("1 totem_of_undying {minecraft:infinity=1}", PLAYER.getItemInHand(OFF_HAND).toString());
    }

    @Test
    void handsLeftAloneUnlessInfiniteUsedUp() {
        // Infinite pearls alone give no protection. Once a plain totem saves the mob, the pearls
        // stay in the main hand while the spent totem leaves the off hand empty.
        var mob = new LivingEntity();
        var pearls = infinite(ENDER_PEARL, 16);
        mob.setItemInHand(MAIN_HAND, pearls);
        assertFalse(mob.checkTotemDeathProtection(new DamageSource()));
        mob.setItemInHand(OFF_HAND, new ItemStack(TOTEM_OF_UNDYING));
        assertTrue(mob.checkTotemDeathProtection(new DamageSource()));
        assertSame(pearls, mob.getItemInHand(MAIN_HAND));
        assertTrue(mob.getItemInHand(OFF_HAND).isEmpty());
    }
}
