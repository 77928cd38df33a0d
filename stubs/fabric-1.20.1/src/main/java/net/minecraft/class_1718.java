/* Stand-in for Minecraft 1.20.1's EnchantmentScreenHandler (class_1718): a table (no bookshelves) with three offers. */
package net.minecraft;

import java.util.List;

public class class_1718 {
    public final int[] field_7808 = new int[3];
    public final int[] field_7812 = {-1, -1, -1};
    public final int[] field_7810 = {-1, -1, -1};

    /** The game's offers: for an item the table takes, slot i costs i + 1 and offers one enchantment fitting the item. */
    public void method_7609(class_1263 inventory) {
        class_1799 stack = inventory.method_5438(0);
        boolean takes = !stack.method_7960() && stack.method_7909().method_7870(stack);
        for (int slot = 0; slot < 3; slot++) {
            setOffer(slot, takes ? slot + 1 : 0, takes ? generateEnchantments(stack, slot, slot + 1) : List.of());
        }
        method_7623();
    }

    /** Nothing watches the menu here: there is no client to send the offers to. */
    public void method_7623() {
    }

    /** Shows an offer's cost, and its first enchantment's registry id and level as the clues (-1: none). */
    protected void setOffer(int slot, int cost, List<class_1889> offer) {
        field_7808[slot] = cost;
        field_7812[slot] = offer.isEmpty() ? -1 : class_7923.field_41176.method_10206(offer.get(0).enchantment());
        field_7810[slot] = offer.isEmpty() ? -1 : offer.get(0).level();
    }

    private List<class_1889> generateEnchantments(class_1799 stack, int slot, int level) {
        List<class_1887> fitting = class_1890.getPossibleEntries(stack.method_7909());
        if (fitting.isEmpty() || stack.method_7909().method_7837() <= 0) {
            return List.of();
        }
        class_1887 enchantment = fitting.get(slot % fitting.size());
        return List.of(new class_1889(enchantment, Math.min(level, enchantment.maxLevel())));
    }
}
