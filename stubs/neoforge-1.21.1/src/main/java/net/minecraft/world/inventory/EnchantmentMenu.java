/*
 * Stand-in for Minecraft 1.21.1's EnchantmentMenu: a table holding one item. It asks
 * getEnchantmentList for a slot's offer and enchants the item from the offer clicked.
 */
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;

public class EnchantmentMenu {
    private final Level level;
    private final ItemStack item;

    public EnchantmentMenu(Level level, ItemStack item) {
        this.level = level;
        this.item = item;
    }

    /** Enchants the item from the offer of the slot clicked; false when that slot offers nothing. */
    public boolean clickMenuButton(Player player, int slot) {
        List<EnchantmentInstance> offer = getEnchantmentList(level.registryAccess(), item, slot, slot + 1);
        offer.forEach(instance -> item.enchant(instance.enchantment(), instance.level()));
        return !offer.isEmpty();
    }

    /** The game's offer: an item that takes enchantments gets the registry's entry of the slot's number. */
    public List<EnchantmentInstance> getEnchantmentList(RegistryAccess registryAccess, ItemStack stack, int slot, int level) {
        if (stack.isEmpty() || stack.getItem().getEnchantmentValue() <= 0) {
            return List.of();
        }
        List<Holder<Enchantment>> enchantments = registryAccess.registryOrThrow(Registries.ENCHANTMENT).holders().toList();
        return List.of(new EnchantmentInstance(enchantments.get(slot), level));
    }
}
