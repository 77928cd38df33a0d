package br.com.zalsalin;

public final class EnchantingMenuCompat {
    private EnchantingMenuCompat() {
    }

    /**
     * Puts an Infinity I offer in slot zero when the item is present and does
     * not already carry Infinity. For items that are not normally enchantable
     * the other two slots are cleared.
     *
     * @return whether the offers were changed
     */
    public static boolean applyInfinityOffer(
            boolean hasItem,
            boolean hasInfinity,
            boolean normallyEnchantable,
            int infinityId,
            int[] costs,
            int[] enchantmentClues,
            int[] levelClues) {
        // Returning false here leaves all three arrays untouched. Otherwise index 0 is written,
        // and indices 1 and 2 as well for items not normally enchantable, so each array needs that
        // many entries.
        if (!hasItem || hasInfinity) {
            return false;
        }

        // With these fixed arguments the policy returns max(1, costs[0]), so 0 becomes 1 and 7
        // stays 7.
        costs[0] = EnchantingOfferPolicy.correctOfferCost(
                normallyEnchantable,
                false,
                true,
                0,
                costs[0]);
        enchantmentClues[0] = infinityId;
        levelClues[0] = 1;

        if (!normallyEnchantable) {
            for (int offerIndex = 1; offerIndex < 3; offerIndex++) {
                costs[offerIndex] = 0;
                enchantmentClues[offerIndex] = -1;
                levelClues[offerIndex] = -1;
            }
        }
        return true;
    }
}
