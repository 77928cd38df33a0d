/*
 * Drives the mod's NeoForge hooks with JUnit: startMod constructs ZalsaLin once so its listeners
 * are in place before any test runs, and each test then works on anvils, the enchanting menu or
 * single item stacks. Anvil cases go through the anvil helper, which posts an AnvilUpdateEvent on
 * NeoForge.EVENT_BUS with a base cost of 7 and an output that an earlier handler may have set,
 * then reads back the output, cost and material cost. Other cases call stack methods directly and
 * compare counts, damage values and printed forms, where toString shows the count, item id and
 * enchantments. LEVEL, PLAYER and HAND are static and shared by the tests that need a level, a
 * player or a hand.
 */
package br.com.zalsalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import br.com.zalsalin.util.InfinityUtil;

import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ZalsaLinTest {
    /**
     * Enchantment holders used both to enchant stacks and as the expected keys when a test
     * compares enchantment key sets.
     */
    private static final Holder<Enchantment> INFINITY = new Holder<>(Enchantments.INFINITY);
    private static final Holder<Enchantment> MENDING = new Holder<>(Enchantments.MENDING);
    private static final ServerLevel LEVEL = new ServerLevel();
    private static final ServerPlayer PLAYER = new ServerPlayer();
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    /**
     * The mod bus built here is a different bus from NeoForge.EVENT_BUS, so the anvil tests pass
     * only if the mod's anvil listener ends up on NeoForge.EVENT_BUS.
     */
    @BeforeAll
    static void startMod() {
        new ZalsaLin(BusBuilder.builder().build(), new ModContainer());
    }

    /**
     * Builds a stack of count items and adds the given enchantment at level 1. On an
     * ENCHANTED_BOOK the enchantment is stored, not applied, as the book-merge test shows with its
     * empty tag enchantments.
     */
    private static ItemStack enchanted(Item item, int count, Holder<Enchantment> enchantment) {
        ItemStack stack = new ItemStack(item, count);
        stack.enchant(enchantment, 1);
        return stack;
    }

    private static ItemStack infinite(Item item, int count) {
        return enchanted(item, count, INFINITY);
    }

    /**
     * A still-empty output with cost 7 and material cost 0 means the mod did not touch the event.
     * A non-empty earlierOutput lets a test check that the mod builds on another handler's result.
     * The value of post is the event the callers read from.
     */
    private static AnvilUpdateEvent anvil(ItemStack left, ItemStack right, ItemStack earlierOutput) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, 7);
        event.setOutput(earlierOutput);
        return NeoForge.EVENT_BUS.post(event);
    }

    @Test
    void anvilGivesAnyItemInfinityFromABook() {
        ItemStack sticks = new ItemStack(Items.STICK, 5);
        AnvilUpdateEvent event = anvil(sticks, infinite(Items.ENCHANTED_BOOK, 1), ItemStack.EMPTY);
        // All five sticks get Infinity for 4 levels and one book. The left stack itself stays
        // unenchanted, so the output must be a separate stack.
        assertEquals("5 stick {minecraft:infinity=1}", event.getOutput().toString());
        assertEquals(4, event.getCost());
        assertEquals(1, event.getMaterialCost());
        assertFalse(InfinityUtil.hasInfinity(sticks));
    }

    @Test
    void anvilLeavesOtherCombinationsAlone() {
        ItemStack book = infinite(Items.ENCHANTED_BOOK, 1);
        // Each pair should get no result: an enchanted stick rather than a book on the right, a
        // book with Mending but no Infinity, a left item that already has Infinity, an empty left
        // side and an empty right side.
        ItemStack[][] combinations = {
            {new ItemStack(Items.STICK), infinite(Items.STICK, 1)},
            {new ItemStack(Items.STICK), enchanted(Items.ENCHANTED_BOOK, 1, MENDING)},
            {infinite(Items.BOW, 1), book},
            {ItemStack.EMPTY, book},
            {new ItemStack(Items.STICK), ItemStack.EMPTY},
        };
        for (ItemStack[] sides : combinations) {
            AnvilUpdateEvent event = anvil(sides[0], sides[1], ItemStack.EMPTY);
            // The message names the pair that failed.
            assertTrue(event.getOutput().isEmpty(), sides[0] + " + " + sides[1]);
            // The seeded cost of 7 and the untouched material cost show the handler left these
            // events alone.
            assertEquals(7, event.getCost());
            assertEquals(0, event.getMaterialCost());
        }
    }

    @Test
    void anvilBuildsOnAnEarlierHandlersOutput() {
        // An earlier handler has already produced a bow with Mending. The result then carries both
        // Mending and Infinity, while the earlier stack itself gains nothing.
        ItemStack earlier = enchanted(Items.BOW, 1, MENDING);
        AnvilUpdateEvent event = anvil(new ItemStack(Items.BOW), infinite(Items.ENCHANTED_BOOK, 1), earlier);
        assertEquals(Set.of(MENDING, INFINITY), event.getOutput().getTagEnchantments().keySet());
        assertFalse(InfinityUtil.hasInfinity(earlier));
    }

    @Test
    void anvilKeepsTheBooksOtherEnchantmentsWhereTheyFit() {
        ItemStack book = infinite(Items.ENCHANTED_BOOK, 1);
        // The book now holds Infinity and also Unbreaking III.
        book.enchant(new Holder<>(Enchantments.UNBREAKING), 3);
        // A bow can take Unbreaking, so it keeps both enchantments. A stick gets Infinity only.
        assertEquals("1 bow {minecraft:infinity=1, minecraft:unbreaking=3}",
                anvil(new ItemStack(Items.BOW), book, ItemStack.EMPTY).getOutput().toString());
        assertEquals("1 stick {minecraft:infinity=1}", anvil(new ItemStack(Items.STICK), book, ItemStack.EMPTY).getOutput().toString());
        // Book on book merges into stored enchantments in the order Mending, Infinity, Unbreaking,
        // and the applied enchantments stay empty.
        ItemStack merged = anvil(enchanted(Items.ENCHANTED_BOOK, 1, MENDING), book, ItemStack.EMPTY).getOutput();
        assertEquals("1 enchanted_book {minecraft:mending=1, minecraft:infinity=1, minecraft:unbreaking=3}", merged.toString());
        assertTrue(merged.getTagEnchantments().keySet().isEmpty());
    }

    @Test
    void tableOffersInfinityAloneInSlotZero() {
        // A stick has no table offers of its own. Slot 0 with power 9 should yield just Infinity
        // I, and clicking button 0 writes it onto this same stack.
        ItemStack stick = new ItemStack(Items.STICK);
        EnchantmentMenu menu = new EnchantmentMenu(LEVEL, stick);
        assertEquals(List.of(new EnchantmentInstance(INFINITY, 1)),
                menu.getEnchantmentList(LEVEL.registryAccess(), stick, 0, 9));
        assertTrue(menu.clickMenuButton(PLAYER, 0));
        assertTrue(InfinityUtil.hasInfinity(stick));
    }

    @Test
    void tableKeepsTheGamesListInOtherSlotsForInfiniteAndEmptyStacks() {
        RegistryAccess access = LEVEL.registryAccess();
        ItemStack bow = new ItemStack(Items.BOW);
        EnchantmentMenu menu = new EnchantmentMenu(LEVEL, bow);
        assertEquals(List.of(new EnchantmentInstance(MENDING, 2)), menu.getEnchantmentList(access, bow, 1, 2));
        assertEquals(List.of(new EnchantmentInstance(new Holder<>(Enchantments.UNBREAKING), 1)),
                menu.getEnchantmentList(access, infinite(Items.BOW, 1), 0, 1));
        assertEquals(List.of(), menu.getEnchantmentList(access, ItemStack.EMPTY, 0, 1));
    }

    @Test
    void infiniteStackIsNeverUsedUp() {
        ItemStack pearls = infinite(Items.ENDER_PEARL, 16);
        // The use result is the same pearl instance, and consume(3) still leaves all 16.
        assertSame(pearls, pearls.use(LEVEL, PLAYER, HAND).getObject());
        pearls.consume(3, PLAYER);
        assertEquals(16, pearls.getCount());

        // Using an infinite water bucket succeeds, and the item handed back still prints as the
        // water bucket with Infinity.
        InteractionResultHolder<ItemStack> poured = infinite(Items.WATER_BUCKET, 1).use(LEVEL, PLAYER, HAND);
        assertEquals(InteractionResult.SUCCESS, poured.getResult());
        assertEquals("1 water_bucket {minecraft:infinity=1}", poured.getObject().toString());

        ItemStack potion = infinite(Items.POTION, 1);
        // Finishing the potion returns a stack that prints like the original, still count 1.
        assertEquals(potion.toString(), potion.finishUsingItem(LEVEL, PLAYER).toString());
        assertEquals(1, potion.getCount());

        // Bone meal used on a block, name tags used on an entity and a released trident all keep
        // their counts of 64, 64 and 1.
        ItemStack boneMeal = infinite(Items.BONE_MEAL, 64);
        boneMeal.useOn(new UseOnContext());
        ItemStack nameTags = infinite(Items.NAME_TAG, 64);
        nameTags.interactLivingEntity(PLAYER, new LivingEntity(), HAND);
        ItemStack trident = infinite(Items.TRIDENT, 1);
        trident.releaseUsing(LEVEL, PLAYER, 0);
        assertEquals(List.of(64, 64, 1), List.of(boneMeal.getCount(), nameTags.getCount(), trident.getCount()));
    }

    @Test
    void plainStacksAreUsedUpAndInfiniteOnesShrinkOutsideAUse() {
        // Without Infinity the same calls take effect: one pearl is spent, and the potion turns
        // into a glass bottle and leaves its own stack empty.
        ItemStack pearls = new ItemStack(Items.ENDER_PEARL, 16);
        pearls.use(LEVEL, PLAYER, HAND);
        assertEquals(15, pearls.getCount());
        ItemStack potion = new ItemStack(Items.POTION);
        assertSame(Items.GLASS_BOTTLE, potion.finishUsingItem(LEVEL, PLAYER).getItem());
        assertTrue(potion.isEmpty());

        // shrink called outside a use takes 10 from 16, leaving 6, so the protection covers only
        // the use paths tested above.
        ItemStack moved = infinite(Items.ENDER_PEARL, 16);
        moved.shrink(10);
        assertEquals(6, moved.getCount());
    }

    @Test
    void consumeAndReturnAnswersACopyOfAtLeastOne() {
        ItemStack pearls = infinite(Items.ENDER_PEARL, 16);
        // With an amount of 0 the returned copy still has count 1. With 3 it has count 3, and the
        // source stays at 16 either way.
        assertEquals("1 ender_pearl {minecraft:infinity=1}", pearls.consumeAndReturn(0, PLAYER).toString());
        assertEquals(3, pearls.consumeAndReturn(3, PLAYER).getCount());
        assertEquals(16, pearls.getCount());
    }

    @Test
    void useTopsUpTheSameInfiniteItemComingBackSmaller() {
        // An item whose use lowers the stack by one and returns that same stack. The test expects
        // the mod to put the count back to 8.
        Item leaking = new Item("leaking", 16, 0, 0) {
            @Override
            public InteractionResultHolder<ItemStack> use(ItemStack stack, Level level, Player player, InteractionHand hand) {
                stack.setCount(stack.getCount() - 1);
                return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
            }
        };
        ItemStack stack = infinite(leaking, 8);
        assertSame(stack, stack.use(LEVEL, PLAYER, HAND).getObject());
        assertEquals(8, stack.getCount());
    }

    @Test
    void infiniteItemIsNeverWornOut() {
        ItemStack bow = infinite(Items.BOW, 1);
        // Each damage overload gets 500 damage. The break callbacks call fail(), so any break
        // fails the test.
        bow.hurtAndBreak(500, LEVEL, PLAYER, item -> fail());
        bow.hurtAndBreak(500, LEVEL, (LivingEntity) PLAYER, item -> fail());
        bow.hurtAndBreak(500, PLAYER, EquipmentSlot.MAINHAND);
        // Convert-on-break hands back the bow itself, not a stick, with damage 0 and count 1.
        assertSame(bow, bow.hurtAndConvertOnBreak(500, Items.STICK, PLAYER, EquipmentSlot.MAINHAND));
        assertEquals(0, bow.getDamageValue());
        assertEquals(1, bow.getCount());

        // A plain bow takes 10 damage, and 500 turns it into a stick.
        ItemStack plain = new ItemStack(Items.BOW);
        plain.hurtAndBreak(10, PLAYER, EquipmentSlot.MAINHAND);
        assertEquals(10, plain.getDamageValue());
        assertSame(Items.STICK, plain.hurtAndConvertOnBreak(500, Items.STICK, PLAYER, EquipmentSlot.MAINHAND).getItem());
    }
}
