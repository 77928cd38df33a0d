/*
 * Exercises the Forge build with anvil events posted on MinecraftForge.EVENT_BUS, the game's and
 * Apotheosis's enchanting menus, stack use and damage calls, and totem protection on a
 * LivingEntity. Two custom items make the edge cases: ROCK answers 0 from m_6473_, and TRICK
 * passes its use and finishUsingItem through the static turn so each case can return a different
 * stack. The helpers print anvil results and menu arrays as strings, so one assertEquals covers
 * output, cost and material cost, or all three arrays. The mod is constructed once before all
 * tests.
 */
package br.com.zalsalin.forge;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.item.Items.*;
import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantmentMenu;
import java.util.*;
import java.util.function.Function;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ZalsaLinForgeTest {
    static final ItemStack NONE = ItemStack.f_41583_;
    /**
     * BOOK is shared by several tests, so any change to it would carry into later cases.
     */
    static final ItemStack BOOK = book(Map.of(f_44952_, 1));
    /**
     * Expected arrays for ROCK: slot 0 gets the offer, and slots 1 and 2 are cleared to cost 0 and
     * -1 elsewhere.
     */
    static final String ROCK_OFFERS = "[1, 0, 0][2, -1, -1][1, -1, -1]";
    static final String INFINITY_I = "[EnchantmentInstance[enchantment=infinity, level=1]]";
    /** Not normally enchantable. */
    static final Item ROCK = new Item("rock", 64, 0) {
        public int m_6473_() {
            return 0;
        }
    };
    /**
     * Has to be set before TRICK is used, or its methods throw NullPointerException on the null
     * function.
     */
    static Function<ItemStack, ItemStack> turn;
    /** Its uses answer what turn makes of the stack. */
    static final Item TRICK = new Item("trick", 64, 0) {
        public InteractionResultHolder<ItemStack> use(ItemStack stack) {
            return new InteractionResultHolder<>(InteractionResult.SUCCESS, turn.apply(stack));
        }

        public ItemStack finishUsingItem(ItemStack stack) {
            return turn.apply(stack);
        }
    };

    @BeforeAll
    static void start() {
        new ZalsaLinForge();
    }

    /**
     * Enchants the given stack in place at level 1 and returns it, so callers' stacks are changed.
     */
    static ItemStack with(Enchantment enchantment, ItemStack stack) {
        stack.m_41663_(enchantment, 1);
        return stack;
    }

    static ItemStack inf(Item item, int count) {
        return with(f_44952_, new ItemStack(item, count));
    }

    static ItemStack book(Map<Enchantment, Integer> stored) {
        var book = new ItemStack(f_42690_);
        EnchantmentHelper.m_44865_(stored, book);
        return book;
    }

    /**
     * Seeds base cost 7 and an earlier output, then returns output, cost and material cost joined
     * by spaces.
     */
    static String anvil(ItemStack left, ItemStack right, ItemStack earlier) {
        var event = new AnvilUpdateEvent(left, right, 7);
        event.setOutput(earlier);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getOutput() + " " + event.getCost() + " " + event.getMaterialCost();
    }

    /**
     * The container hands back the same stack for every slot index, and m_6199_ is called with it
     * once the menu exists.
     */
    static EnchantmentMenu table(Function<Container, EnchantmentMenu> kind, ItemStack stack) {
        Container slots = slot -> stack;
        var menu = kind.apply(slots);
        menu.m_6199_(slots);
        return menu;
    }

    static String clues(EnchantmentMenu menu) {
        return Arrays.toString(menu.f_39446_) + Arrays.toString(menu.f_39447_) + Arrays.toString(menu.f_39448_);
    }

    @Test
    void anvilGivesInfinityFromABook() {
        var sticks = new ItemStack(STICK, 5);
        var earlier = with(MENDING, new ItemStack(BOW));
        // With an earlier output of a bow with Mending, Infinity goes onto that bow's result at
        // the same cost. The last check shows both inputs unchanged.
        assertEquals("5 stick {infinity=1} 4 1", anvil(sticks, BOOK, NONE));
        assertEquals("1 bow {mending=1, infinity=1} 4 1", anvil(sticks, BOOK, earlier));
        assertEquals("5 stick 1 bow {mending=1}", sticks + " " + earlier);
    }

    @Test
    void anvilKeepsTheBooksOtherEnchantmentsWhereTheyFit() {
        var book = book(Map.of(f_44952_, 1, UNBREAKING, 3));
        // Posts with no earlier output, so each result comes from the mod alone.
        Function<ItemStack, ItemStack> anvil = left -> {
            var event = new AnvilUpdateEvent(left, book, 7);
            MinecraftForge.EVENT_BUS.post(event);
            return event.getOutput();
        };
        // The bow keeps Unbreaking III, the stick drops it, and a Mending book gets all three in
        // stored form with nothing applied.
        assertEquals(Map.of(f_44952_, 1, UNBREAKING, 3), anvil.apply(new ItemStack(BOW)).getEnchantments());
        assertEquals(Map.of(f_44952_, 1), anvil.apply(new ItemStack(STICK)).getEnchantments());
        var merged = anvil.apply(book(Map.of(MENDING, 1)));
        assertEquals(Map.of(MENDING, 1, f_44952_, 1, UNBREAKING, 3), merged.getStoredEnchantments());
        assertTrue(merged.getEnchantments().isEmpty());
    }

    @Test
    void anvilLeavesOtherCasesAlone() {
        var stick = new ItemStack(STICK);
        // Each case should leave the event as posted: "0 air" at cost 7 and material cost 0.
        ItemStack[][] cases = {{stick, inf(STICK, 1)}, {stick, book(Map.of(MENDING, 1))}, {inf(BOW, 1), BOOK}, {NONE, BOOK}, {stick, NONE}};
        for (var sides : cases) {
            assertEquals("0 air 7 0", anvil(sides[0], sides[1], NONE));
        }
    }

    @Test
    void tableShowsInfinityInSlotZero() {
        var menu = table(EnchantmentMenu::new, new ItemStack(STICK));
        // For a plain stick the game's arrays stay as they were, while its slot 0 list becomes
        // Infinity I.
        assertEquals("[1, 2, 3][2, 1, 2][1, 2, 3]", clues(menu));
        assertEquals(INFINITY_I, menu.m_39471_(new ItemStack(STICK), 0, 9).toString());
    }

    @Test
    void tableClearsOnlyItemsNotNormallyEnchantable() {
        var menu = table(EnchantmentMenu::new, new ItemStack(ROCK));
        assertEquals(ROCK_OFFERS, clues(menu));
        assertEquals(List.of(), menu.m_39471_(new ItemStack(ROCK), 1, 2));
        assertEquals(List.of(new EnchantmentInstance(UNBREAKING, 1)), menu.m_39471_(inf(BOW, 1), 0, 1));
        assertEquals("[0, 0, 0][-1, -1, -1][-1, -1, -1]", clues(table(EnchantmentMenu::new, inf(BOW, 1))));
    }

    @Test
    void tableTakesAnyItem() {
        // A ROCK stack counts as enchantable through m_41792_, while an empty stack and a bow that
        // already has Infinity do not.
        assertTrue(STICK.m_8120_(new ItemStack(STICK)) && new ItemStack(ROCK).m_41792_());
        assertFalse(NONE.m_41792_() || inf(BOW, 1).m_41792_());
        assertEquals(10, STICK.m_6473_());
    }

    @Test
    void infiniteStackIsNeverUsedUp() {
        // Each item starts at count 1, and every call is made with null arguments. m_41682_ and
        // m_41671_ must hand back the same instance, and the count must still be 1 at the end.
        for (var item : List.of(ENDER_PEARL, POTION, BONE_MEAL, NAME_TAG, TRIDENT)) {
            var stack = inf(item, 1);
            assertSame(stack, stack.m_41682_(null, null, null).m_19095_());
            assertSame(stack, stack.m_41671_(null, null));
            stack.m_41661_(null);
            stack.m_41647_(null, null, null);
            stack.m_41674_(null, null, 0);
            assertEquals(1, stack.m_41613_());
        }
        // A plain pearl stack drops 16 to 15 on use. An infinite one moved with m_41774_(10) drops
        // to 6.
        var plain = new ItemStack(ENDER_PEARL, 16);
        var moved = inf(ENDER_PEARL, 16);
        plain.m_41682_(null, null, null);
        moved.m_41774_(10);
        assertEquals(List.of(15, 6), List.of(plain.m_41613_(), moved.m_41613_()));
    }

    @Test
    void useAndFinishRestoreTheStackAsItWas() {
        // The four turns return an empty stack, a new glass bottle, a smaller TRICK stack with
        // Infinity, and the same stack with Mending added in place.
        List<Function<ItemStack, ItemStack>> turns = List.of(stack -> NONE, stack -> new ItemStack(GLASS_BOTTLE),
                stack -> inf(TRICK, 3), stack -> with(MENDING, stack));
        for (int i = 0; i < 4; i++) {
            turn = turns.get(i);
            // The use result prints as the original four tricks with Infinity for all four turns.
            assertEquals("4 trick {infinity=1}", inf(TRICK, 4).m_41682_(null, null, null).m_19095_().toString());
            // finishUsingItem restores the original for the first three turns. For the fourth it
            // keeps the Mending added to the same stack.
            assertEquals(i < 3 ? "4 trick {infinity=1}" : "4 trick {infinity=1, mending=1}", inf(TRICK, 4).m_41671_(null, null).toString());
        }
    }

    @Test
    void infiniteItemIsNeverWornOut() {
        var bow = inf(BOW, 1);
        var plain = new ItemStack(BOW);
        // 500 damage must not trigger the break callback, m_220157_ must return false, and setting
        // 9 through m_41721_ still leaves 0. The plain bow shows 10.
        bow.m_41622_(500, null, entity -> fail());
        assertFalse(bow.m_220157_(500, null, null));
        bow.m_41721_(9);
        plain.m_41622_(10, null, entity -> fail());
        assertEquals(List.of(1, 0, 10), List.of(bow.m_41613_(), bow.m_41773_(), plain.m_41773_()));
    }

    @Test
    void zeroDamageAndLowerDamageGoThrough() {
        var bow = new ItemStack(BOW);
        // Damage 384 is set before Infinity is added. After a zero-amount call both count and
        // damage value are expected to read 0.
        bow.m_41721_(384);
        bow.m_41663_(f_44952_, 1);
        bow.m_41622_(0, null, entity -> { });
        assertEquals(List.of(0, 0), List.of(bow.m_41613_(), bow.m_41773_()));
    }

    @Test
    void infiniteTotemIsKeptWhenItSaves() {
        // An infinite totem in the off hand saves the mob and stays there. With a plain totem
        // instead, the infinite sticks in the main hand remain the same instance.
        var mob = new LivingEntity();
        mob.m_21008_(OFF_HAND, inf(TOTEM_OF_UNDYING, 1));
        assertTrue(mob.m_21262_(null));
        assertEquals("1 totem_of_undying {infinity=1}", mob.m_21120_(OFF_HAND).toString());
        var sticks = inf(STICK, 5);
        mob.m_21008_(MAIN_HAND, sticks);
        mob.m_21008_(OFF_HAND, new ItemStack(TOTEM_OF_UNDYING));
        assertTrue(mob.m_21262_(null));
        assertSame(sticks, mob.m_21120_(MAIN_HAND));
    }

    @Test
    void apotheosisTableOffersInfinityToo() {
        var menu = (ApothEnchantmentMenu) table(ApothEnchantmentMenu::new, new ItemStack(STICK));
        assertEquals("[10, 20, 30][2, 1, 2][1, 2, 3]", clues(menu));
        assertEquals(INFINITY_I, menu.getEnchantmentList(new ItemStack(STICK), 0, 10).toString());
        assertEquals(List.of(), menu.getEnchantmentList(new ItemStack(ROCK), 1, 20));
        assertEquals(ROCK_OFFERS, clues(table(ApothEnchantmentMenu::new, new ItemStack(ROCK))));
    }
}
