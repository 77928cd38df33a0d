/*
 * Checks the Fabric build's anvil result, its item eligibility answers and the Apotheosis
 * enchanting menu's offers, using the game classes under the names shown. Each anvil case fills
 * both input slots of a new class_1706, calls method_24928 and compares the printed slot-0 result
 * with levelCost and repairItemUsage. Table cases put one stack into a one-slot class_1277, hand
 * it to method_7609 of an ApothEnchantmentMenu, then read the menu's arrays and
 * getEnchantmentList.
 */
package br.com.zalsalin.fabric;

import static net.minecraft.class_1802.BOW;
import static net.minecraft.class_1802.STICK;
import static net.minecraft.class_1802.field_8598;
import static net.minecraft.class_1893.UNBREAKING;
import static net.minecraft.class_1893.field_9125;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantmentMenu;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1277;
import net.minecraft.class_1706;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1890;
import org.junit.jupiter.api.Test;

class ZalsaLinFabricTest {
    /**
     * A null enchantment gives a bare stack of one. Otherwise a single level-1 entry is written
     * through class_1890.method_8214.
     */
    private static class_1799 stack(class_1792 item, class_1887 enchantment) {
        class_1799 stack = new class_1799(item, 1);
        if (enchantment != null) {
            class_1890.method_8214(Map.of(enchantment, 1), stack);
        }
        return stack;
    }

    private static void assertAnvil(class_1799 left, class_1799 right, String result, int cost, int usage) {
        class_1706 anvil = new class_1706();
        anvil.field_22480.method_5447(0, left);
        anvil.field_22480.method_5447(1, right);
        // Runs only after both slots are filled, so the result reflects the pair.
        anvil.method_24928();
        assertEquals(result, anvil.field_22479.method_5438(0).toString());
        assertEquals(cost, anvil.levelCost());
        assertEquals(usage, anvil.repairItemUsage());
    }

    private static ApothEnchantmentMenu table(class_1799 stack) {
        class_1277 slots = new class_1277(1);
        slots.method_5447(0, stack);
        ApothEnchantmentMenu menu = new ApothEnchantmentMenu();
        menu.method_7609(slots);
        return menu;
    }

    @Test
    void anvilPutsInfinityOnAnyItem() {
        // A stick gets Infinity for cost 4 and usage 1. On a book holding Unbreaking, Infinity is
        // added after Unbreaking in stored form.
        assertAnvil(stack(STICK, null), stack(field_8598, field_9125), "1 stick {infinity=1}", 4, 1);
        assertAnvil(stack(field_8598, UNBREAKING), stack(field_8598, field_9125), "1 enchanted_book stored {unbreaking=1, infinity=1}", 4, 1);
    }

    @Test
    void anvilKeepsGameResultForOtherBooksNonBooksAndInfiniteItems() {
        // "0 air" with cost 0 and usage 0 is the untouched result for a book without Infinity and
        // for a non-book on the right. A bow that already has Infinity keeps the result printed by
        // the game, with cost 1 and usage 0.
        assertAnvil(stack(STICK, null), stack(field_8598, UNBREAKING), "0 air", 0, 0);
        assertAnvil(stack(STICK, null), stack(STICK, field_9125), "0 air", 0, 0);
        assertAnvil(stack(BOW, field_9125), stack(field_8598, field_9125), "1 bow {infinity=1}", 1, 0);
    }

    @Test
    void anyItemTakesTheTable() {
        // A plain stick answers true and 10 here, while the next test expects false for an empty
        // stack and 1 for a bow.
        assertTrue(STICK.method_7870(stack(STICK, null)));
        assertEquals(10, STICK.method_7837());
    }

    @Test
    void emptyStacksAndEnchantableKindsKeepTheGameAnswer() {
        assertFalse(STICK.method_7870(class_1799.field_8037));
        assertEquals(1, BOW.method_7837());
    }

    @Test
    void zenithTableShowsInfinityInSlotZero() {
        ApothEnchantmentMenu menu = table(stack(STICK, null));
        assertEquals(1, menu.field_7812[0]);
        assertEquals(1, menu.field_7810[0]);
        assertEquals(10, menu.field_7808[0]);
        assertEquals(List.of(new class_1889(field_9125, 1)), menu.getEnchantmentList(stack(STICK, null), 0, 1));
    }

    @Test
    void zenithKeepsItsOffersForInfiniteItemsAndOtherSlots() {
        // For a bow that already has Infinity the arrays stay at zeros and 1, 2, 3. Slot 1 of a
        // plain bow and slot 0 of the infinite bow both return the menu's own two-entry list.
        ApothEnchantmentMenu menu = table(stack(BOW, field_9125));
        assertArrayEquals(new int[] {0, 0, 0}, menu.field_7812);
        assertArrayEquals(new int[] {1, 2, 3}, menu.field_7810);
        List<class_1889> zenith = List.of(new class_1889(UNBREAKING, 2), new class_1889(field_9125, 1));
        assertEquals(zenith, menu.getEnchantmentList(stack(BOW, null), 1, 20));
        assertEquals(zenith, menu.getEnchantmentList(stack(BOW, field_9125), 0, 20));
    }
}
