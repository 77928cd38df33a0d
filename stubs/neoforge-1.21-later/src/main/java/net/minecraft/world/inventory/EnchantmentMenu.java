/* Stand-in for Minecraft's EnchantmentMenu: a table holding one item, enchanted from the offer clicked. */
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;

public class EnchantmentMenu {
    private final Level level;
    private final ItemStack item;

    public EnchantmentMenu(Level level, ItemStack item) {
        this.level = level;
        this.item = item;
    }

    /** Enchants the item from the slot's offer; none for an item not enchantable. */
    public boolean clickMenuButton(Player player, int slot) {
        List<EnchantmentInstance> offer = item.isEnchantable()
                ? getEnchantmentList(level.registryAccess(), item, slot, slot + 1) : List.of();
        offer.forEach(instance -> item.enchant(instance.enchantment(), instance.level()));
        return !offer.isEmpty();
    }

    public List<EnchantmentInstance> getEnchantmentList(RegistryAccess registryAccess, ItemStack stack, int slot, int level) {
        return stack.getItem().getEnchantmentValue() <= 0 ? List.of() : List.of(new EnchantmentInstance(
                registryAccess.lookupOrThrow(Registries.ENCHANTMENT).listElements().toList().get(slot), level));
    }
}
