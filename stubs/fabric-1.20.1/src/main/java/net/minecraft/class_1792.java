/* Stand-in for Minecraft 1.20.1's Item (class_1792): what a stack is of, with its enchantability. */
package net.minecraft;

public class class_1792 {
    private final String name;
    private final int maxCount;
    private final int maxDamage;
    private final int enchantability;

    public class_1792(String name, int maxCount, int maxDamage, int enchantability) {
        this.name = name;
        this.maxCount = maxCount;
        this.maxDamage = maxDamage;
        this.enchantability = enchantability;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    /** The game's rule: an item that does not stack and wears takes enchantments. */
    public boolean method_7870(class_1799 stack) {
        return maxCount == 1 && maxDamage > 0;
    }

    public int method_7837() {
        return enchantability;
    }

    @Override
    public String toString() {
        return name;
    }
}
