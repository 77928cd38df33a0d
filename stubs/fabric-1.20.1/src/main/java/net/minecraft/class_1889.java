/* Stand-in for Minecraft 1.20.1's EnchantmentLevelEntry (class_1889): one enchantment at one level, as a table offers it. */
package net.minecraft;

public record class_1889(class_1887 enchantment, int level) {
}
