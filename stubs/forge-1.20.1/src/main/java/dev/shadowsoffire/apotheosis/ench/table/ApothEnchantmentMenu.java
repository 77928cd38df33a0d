/* Stand-in for Apotheosis's ApothEnchantmentMenu (Forge, 1.20.1): a table with its own costs and offers. */
package dev.shadowsoffire.apotheosis.ench.table;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class ApothEnchantmentMenu extends EnchantmentMenu {
    public ApothEnchantmentMenu(Container slots) {
        super(slots);
    }

    /** Its own slotsChanged: slot n costs 10 * (n + 1) levels and shows its own list. */
    @Override
    public void m_6199_(Container container) {
        ItemStack stack = container.m_8020_(0);
        for (int slot = 0; slot < 3; slot++) {
            show(slot, 10 * slot + 10, takes(stack) ? getEnchantmentList(stack, slot, 10 * slot + 10) : List.of());
        }
        m_38946_();
    }

    /** Every enchantment from the slot's number on, one level per ten of cost. */
    public List<EnchantmentInstance> getEnchantmentList(ItemStack stack, int slot, int level) {
        return BuiltInRegistries.f_256876_.entries().stream().skip(slot).map(e -> new EnchantmentInstance(e, level / 10)).toList();
    }
}
