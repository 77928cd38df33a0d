/* Stand-in for Minecraft 1.20.1's Enchantment, known by its name. */
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public record Enchantment(String name) {
    /** canEnchant: Infinity fits the bow, the others any item that wears. */
    public boolean m_6081_(ItemStack stack) {
        return this == Enchantments.f_44952_ ? stack.m_150930_(Items.BOW) : stack.m_41720_().maxDamage > 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
