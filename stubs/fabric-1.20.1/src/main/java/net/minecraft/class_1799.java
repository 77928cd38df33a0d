/* Stand-in for Minecraft 1.20.1's ItemStack (class_1799): an item with a count, damage and enchantments (a book's stored apart). */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);

    private final class_1792 item;
    private final int count;
    private int damage;
    final Map<class_1887, Integer> enchantments = new LinkedHashMap<>();
    final Map<class_1887, Integer> stored = new LinkedHashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1802.AIR || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    /**
     * The game's copy returns the empty stack for an empty one; this copies even an empty stack as
     * it is.
     */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        copy.stored.putAll(stored);
        return copy;
    }

    public void method_7978(class_1887 enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    @Override
    public String toString() {
        return (method_7960() ? 0 : count) + " " + method_7909() + (damage > 0 ? " damage " + damage : "")
                + (enchantments.isEmpty() ? "" : " " + enchantments) + (stored.isEmpty() ? "" : " stored " + stored);
    }
}
