/* Stand-in for Minecraft 1.20.1's Enchantments: a few of the game's enchantments. */
package net.minecraft.world.item.enchantment;

public final class Enchantments {
    public static final Enchantment UNBREAKING = new Enchantment("unbreaking");
    public static final Enchantment MENDING = new Enchantment("mending");
    public static final Enchantment f_44952_ = new Enchantment("infinity");
}
