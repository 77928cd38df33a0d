/* Stand-in for Minecraft's EnchantmentInstance: one enchantment at one level, as a table offers it. */
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

public record EnchantmentInstance(Holder<Enchantment> enchantment, int level) {
}
