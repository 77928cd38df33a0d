/* Stand-in for Zenith's enchanting table menu (Fabric): its own offers, costing 10, 20 and 30. */
package dev.shadowsoffire.apotheosis.ench.table;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1718;
import net.minecraft.class_1799;
import net.minecraft.class_1889;
import net.minecraft.class_1890;

public class ApothEnchantmentMenu extends class_1718 {
    @Override
    public void method_7609(class_1263 inventory) {
        class_1799 stack = inventory.method_5438(0);
        for (int slot = 0; slot < 3; slot++) {
            int cost = stack.method_7960() ? 0 : (slot + 1) * 10;
            setOffer(slot, cost, stack.method_7960() ? List.of() : getEnchantmentList(stack, slot, cost));
        }
        method_7623();
    }

    /** Every enchantment fitting an enchantable item, at a tenth of the level (kept within 1 and its top level). */
    public List<class_1889> getEnchantmentList(class_1799 stack, int slot, int level) {
        if (stack.method_7909().method_7837() <= 0) {
            return List.of();
        }
        return class_1890.getPossibleEntries(stack.method_7909()).stream()
                .map(e -> new class_1889(e, Math.max(1, Math.min(e.maxLevel(), level / 10))))
                .toList();
    }
}
