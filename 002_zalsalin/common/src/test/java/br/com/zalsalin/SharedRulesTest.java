/*
 * Unit-tests the loader-neutral rule helpers with plain booleans and ints, so no game objects are
 * built. EnchantingOfferPolicy picks what each table slot offers, whether a stack is forced
 * eligible for the table and what cost a slot shows. EnchantingMenuCompat.applyInfinityOffer
 * writes the slot-zero Infinity offer into three parallel arrays. StackPreservationPolicy decides
 * when a stack is restored after use and when damage changes are blocked.
 */
package br.com.zalsalin;

import static br.com.zalsalin.EnchantingOfferPolicy.Decision.EMPTY;
import static br.com.zalsalin.EnchantingOfferPolicy.Decision.INFINITY_ONLY;
import static br.com.zalsalin.EnchantingOfferPolicy.Decision.KEEP_VANILLA;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SharedRulesTest {

    @Test
    void decideOffersInfinityInSlotZeroOnlyForItemsWithoutIt() {
        // INFINITY_ONLY comes only for slot 0 with the second flag false. With the second flag
        // true or a later slot, the first flag picks KEEP_VANILLA when true and EMPTY when false.
        assertEquals(INFINITY_ONLY, EnchantingOfferPolicy.decide(true, false, 0));
        assertEquals(KEEP_VANILLA, EnchantingOfferPolicy.decide(true, false, 1));
        assertEquals(KEEP_VANILLA, EnchantingOfferPolicy.decide(true, true, 0));
        assertEquals(INFINITY_ONLY, EnchantingOfferPolicy.decide(false, false, 0));
        assertEquals(EMPTY, EnchantingOfferPolicy.decide(false, false, 2));
        assertEquals(EMPTY, EnchantingOfferPolicy.decide(false, true, 0));
    }

    @Test
    void tableEligibilityIsForcedForNonEmptyStacksWithoutInfinity() {
        // Of the three flag pairs, only both false forces eligibility.
        assertTrue(EnchantingOfferPolicy.shouldForceTableEligibility(false, false));
        assertFalse(EnchantingOfferPolicy.shouldForceTableEligibility(true, false));
        assertFalse(EnchantingOfferPolicy.shouldForceTableEligibility(false, true));
    }

    @Test
    void offerCostIsCorrectedOnlyForPresentItemsWithoutInfinity() {
        // With the first flag true the given cost passes through, 7 in slot 0 and 5 in slot 1.
        // With it false, slot 0 shows 1 only when the second flag is false and the third true, and
        // otherwise 0. Slot 2 shows 0 even when 5 is given.
        assertEquals(0, EnchantingOfferPolicy.correctOfferCost(false, false, false, 0, 0));
        assertEquals(0, EnchantingOfferPolicy.correctOfferCost(false, true, true, 0, 0));
        assertEquals(1, EnchantingOfferPolicy.correctOfferCost(false, false, true, 0, 0));
        assertEquals(7, EnchantingOfferPolicy.correctOfferCost(true, false, true, 0, 7));
        assertEquals(5, EnchantingOfferPolicy.correctOfferCost(true, false, true, 1, 5));
        assertEquals(0, EnchantingOfferPolicy.correctOfferCost(false, false, true, 2, 5));
    }

    @Test
    void applyInfinityOfferWritesSlotZeroAndClearsTheOthersOnlyWhenNotNormallyEnchantable() {
        // The same three arrays are reused across the calls, so each assertion sees what the
        // earlier calls wrote.
        int[] costs = {0, 5, 9};
        int[] clues = {3, 4, 5};
        int[] levels = {2, 2, 2};
        // Calls that return false write nothing, so all nine values still match the starting
        // arrays.
        assertFalse(EnchantingMenuCompat.applyInfinityOffer(false, false, true, 22, costs, clues, levels));
        assertFalse(EnchantingMenuCompat.applyInfinityOffer(true, true, true, 22, costs, clues, levels));
        assertArrayEquals(new int[] {0, 5, 9, 3, 4, 5, 2, 2, 2}, concat(costs, clues, levels));

        // With the third flag true only slot 0 changes: cost 1, clue 22, level 1. Slots 1 and 2
        // keep 5, 9, 4, 5 and 2, 2.
        assertTrue(EnchantingMenuCompat.applyInfinityOffer(true, false, true, 22, costs, clues, levels));
        assertArrayEquals(new int[] {1, 5, 9, 22, 4, 5, 1, 2, 2}, concat(costs, clues, levels));

        // With the third flag false, slots 1 and 2 are cleared to cost 0, clue -1 and level -1.
        assertTrue(EnchantingMenuCompat.applyInfinityOffer(true, false, false, 22, costs, clues, levels));
        assertArrayEquals(new int[] {1, 0, 0, 22, -1, -1, 1, -1, -1}, concat(costs, clues, levels));
    }

    /**
     * Flattens costs, then clues, then levels, so a single assertArrayEquals checks all nine
     * slots.
     */
    private static int[] concat(int[] costs, int[] clues, int[] levels) {
        return new int[] {costs[0], costs[1], costs[2], clues[0], clues[1], clues[2], levels[0], levels[1], levels[2]};
    }

    @Test
    void restoreOnAnyChangeWhileAnInfiniteStackIsInUse() {
        // The base case, with the first two flags true, the third false, the fourth and fifth
        // true, the count 4 to 4 and the last flag false, does not restore. Flipping any one of
        // the third, fourth, fifth or last flags, or a drop from 4 to 3, does.
        assertFalse(StackPreservationPolicy.shouldRestore(true, true, false, true, true, 4, 4, false));
        assertTrue(StackPreservationPolicy.shouldRestore(true, true, true, true, true, 4, 4, false));
        assertTrue(StackPreservationPolicy.shouldRestore(true, true, false, false, true, 4, 4, false));
        assertTrue(StackPreservationPolicy.shouldRestore(true, true, false, true, false, 4, 4, false));
        assertTrue(StackPreservationPolicy.shouldRestore(true, true, false, true, true, 4, 3, false));
        assertTrue(StackPreservationPolicy.shouldRestore(true, true, false, true, true, 4, 4, true));
        // Either of the first two flags being false turns restoring off, whatever the rest say.
        assertFalse(StackPreservationPolicy.shouldRestore(false, true, true, false, false, 4, 0, true));
        assertFalse(StackPreservationPolicy.shouldRestore(true, false, true, false, false, 4, 0, true));
        // A rise from 4 to 9 is not a loss, so the stack is left as it is.
        assertFalse(StackPreservationPolicy.shouldRestore(true, true, false, true, true, 4, 9, false));
    }

    @Test
    void durabilityAndDamageValueAreKeptOnlyAgainstLosses() {
        // Only a positive amount with the flag set is blocked. A zero amount passes.
        assertTrue(StackPreservationPolicy.shouldPreventDurabilityLoss(true, 1));
        assertFalse(StackPreservationPolicy.shouldPreventDurabilityLoss(true, 0));
        assertFalse(StackPreservationPolicy.shouldPreventDurabilityLoss(false, 5));
        // Blocked only when the new value, 5, is above the old, 3. A drop or an equal value
        // passes, and a false flag passes everything.
        assertTrue(StackPreservationPolicy.shouldPreventDamageValueIncrease(true, 3, 5));
        assertFalse(StackPreservationPolicy.shouldPreventDamageValueIncrease(true, 5, 3));
        assertFalse(StackPreservationPolicy.shouldPreventDamageValueIncrease(true, 5, 5));
        assertFalse(StackPreservationPolicy.shouldPreventDamageValueIncrease(false, 3, 5));
    }
}
