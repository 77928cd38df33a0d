/* Stand-in for Minecraft 1.20.1's EnchantmentInstance: one enchantment at one level, as a table offers it. */
package net.minecraft.world.item.enchantment;

public record EnchantmentInstance(Enchantment enchantment, int level) {
}
