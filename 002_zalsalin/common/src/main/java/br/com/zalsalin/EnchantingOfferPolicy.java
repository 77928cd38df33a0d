/*
 * Holds the pure rules behind the enchanting table Infinity offer: which list each slot gets,
 * whether a stack counts as table-eligible, and what cost an offer shows. The callers pass plain
 * booleans and slot indexes, so none of these rules touch game types.
 */
package br.com.zalsalin;

public final class EnchantingOfferPolicy {
    private EnchantingOfferPolicy() {
    }

    /**
     * The result for one offer slot. KEEP_VANILLA leaves the generated list, INFINITY_ONLY
     * replaces it with Infinity alone, and EMPTY replaces it with nothing.
     */
    public enum Decision {
        KEEP_VANILLA,
        INFINITY_ONLY,
        EMPTY
    }

    // Slot zero offers Infinity when the item does not already carry it. Other slots
    // keep the vanilla offers for normally enchantable items and stay empty otherwise.
    public static Decision decide(
            boolean normallyEnchantable,
            boolean hasInfinity,
            int enchantmentSlot) {
        if (!normallyEnchantable) {
            return enchantmentSlot == 0 && !hasInfinity
                    ? Decision.INFINITY_ONLY
                    : Decision.EMPTY;
        }
        return !hasInfinity && enchantmentSlot == 0
                ? Decision.INFINITY_ONLY
                : Decision.KEEP_VANILLA;
    }

    public static boolean shouldForceTableEligibility(
            boolean stackEmpty,
            boolean hasInfinity) {
        return !stackEmpty && !hasInfinity;
    }

    public static int correctOfferCost(
            boolean normallyEnchantable,
            boolean hasInfinity,
            boolean hasItem,
            int enchantmentSlot,
            int generatedCost) {
        if (!hasItem || hasInfinity) {
            return generatedCost;
        }
        if (enchantmentSlot == 0) {
            // Slot zero carries the Infinity offer, so its cost is raised to at least 1. For
            // example, a generated 0 becomes 1 and a generated 7 stays 7.
            return Math.max(1, generatedCost);
        }
        // Slots 1 and 2 keep their generated cost for normally enchantable items and drop to 0
        // otherwise, which matches the EMPTY decision for those slots.
        return normallyEnchantable ? generatedCost : 0;
    }
}
