/* Stand-in for Minecraft 1.20.1's EnchantmentMenu: the enchanting table. */
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantmentMenu {
    public final int[] f_39446_ = new int[3];
    public final int[] f_39447_ = {-1, -1, -1};
    public final int[] f_39448_ = {-1, -1, -1};
    private final Container slots;

    public EnchantmentMenu(Container slots) {
        this.slots = slots;
    }

    /** slotsChanged: slot n costs n + 1 levels for an item the table takes. */
    public void m_6199_(Container container) {
        ItemStack stack = container.m_8020_(0);
        for (int slot = 0; slot < 3; slot++) {
            show(slot, slot + 1, takes(stack) ? m_39471_(stack, slot, slot + 1) : List.of());
        }
        m_38946_();
    }

    /** An enchantable stack of an item with an enchantment value. */
    protected static boolean takes(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41792_() && stack.m_41720_().m_6473_() > 0;
    }

    /** Shows the slot's cost and first offer; none clears it. */
    protected void show(int slot, int cost, List<EnchantmentInstance> offer) {
        boolean none = offer.isEmpty();
        f_39446_[slot] = none ? 0 : cost;
        f_39447_[slot] = none ? -1 : BuiltInRegistries.f_256876_.m_7447_(offer.get(0).enchantment());
        f_39448_[slot] = none ? -1 : offer.get(0).level();
    }

    /** getEnchantmentList: the registry's entry of the slot's number. */
    public List<EnchantmentInstance> m_39471_(ItemStack stack, int slot, int level) {
        return List.of(new EnchantmentInstance(BuiltInRegistries.f_256876_.entries().get(slot), level));
    }

    /** broadcastChanges: no player watches here. */
    public void m_38946_() {
    }

    /** clickMenuButton: enchants the item from the slot's offer. */
    public boolean clickMenuButton(int slot) {
        ItemStack stack = slots.m_8020_(0);
        List<EnchantmentInstance> offer = f_39446_[slot] > 0 ? m_39471_(stack, slot, f_39446_[slot]) : List.of();
        offer.forEach(entry -> stack.m_41663_(entry.enchantment(), entry.level()));
        return !offer.isEmpty();
    }
}
