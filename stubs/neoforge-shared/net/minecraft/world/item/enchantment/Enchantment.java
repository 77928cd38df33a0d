/* Stand-in for Minecraft's Enchantment: only its type is used; entries are told apart by key. */
package net.minecraft.world.item.enchantment;

public final class Enchantment {
    private Enchantment() {
    }
}
