/* Stand-in for Minecraft 1.20.1's AnvilScreenHandler (class_1706): repairs an item and adds a book's or a like item's enchantments. */
package net.minecraft;

import java.util.Map;

public class class_1706 extends class_4861 {
    private int field_7776;
    private class_3915 field_7770 = new class_3915();

    /**
     * The game's result, plainly: two of one damageable item repair (their durability plus 12%, cost 2),
     * and each enchantment of the right stack that fits the item (a book takes all) is added (a level met again goes up one),
     * costing its level. Nothing done leaves the result empty.
     */
    @Override
    public void method_24928() {
        class_1799 left = field_22480.method_5438(0);
        class_1799 right = field_22480.method_5438(1);
        class_1799 result = left.method_7972();
        class_1792 item = left.method_7909();
        int max = item.getMaxDamage();
        int cost = 0;
        field_7776 = 0;
        if (right.method_31574(class_1802.field_8598) || right.method_31574(item)) {
            int damage = Math.max(0, left.getDamage() + right.getDamage() - max - max * 12 / 100);
            if (right.method_31574(item) && damage < left.getDamage()) {
                result.setDamage(damage);
                cost += 2;
            }
            Map<class_1887, Integer> merged = class_1890.method_8222(left);
            for (Map.Entry<class_1887, Integer> entry : class_1890.method_8222(right).entrySet()) {
                class_1887 enchantment = entry.getKey();
                int old = merged.getOrDefault(enchantment, 0);
                int level = Math.min(enchantment.maxLevel(), old == entry.getValue() ? old + 1 : Math.max(old, entry.getValue()));
                if (enchantment.fits().test(item) || item == class_1802.field_8598) {
                    merged.put(enchantment, level);
                    cost += level;
                }
            }
            class_1890.method_8214(merged, result);
        }
        field_22479.method_5447(0, cost > 0 ? result : class_1799.field_8037);
        field_7770.method_17404(cost);
    }

    public int repairItemUsage() {
        return field_7776;
    }

    public int levelCost() {
        return field_7770.get();
    }
}
