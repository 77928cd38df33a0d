/* Stand-in for Minecraft 1.20.1's Enchantments (class_1893): two of the game's enchantments. */
package net.minecraft;

public final class class_1893 {
    public static final class_1887 UNBREAKING = new class_1887("unbreaking", 3, item -> item.getMaxDamage() > 0);
    public static final class_1887 field_9125 = new class_1887("infinity", 1, item -> item == class_1802.BOW);

    private class_1893() {
    }
}
