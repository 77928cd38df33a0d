/* Stand-in for Minecraft 1.20.1's Item: its uses change nothing unless an item overrides them. */
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;

public class Item {
    public final String name;
    public final int maxStackSize;
    public final int maxDamage;

    public Item(String name, int maxStackSize, int maxDamage) {
        this.name = name;
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
    }

    /** isEnchantable: a single item that wears. */
    public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && maxDamage > 0; }

    /** getEnchantmentValue: none; the enchantable kinds override it. */
    public int m_6473_() { return 0; }

    public InteractionResultHolder<ItemStack> use(ItemStack stack) {
        return new InteractionResultHolder<>(InteractionResult.PASS, stack);
    }

    public InteractionResult useOn(ItemStack stack) { return InteractionResult.PASS; }

    public InteractionResult interactLivingEntity(ItemStack stack) { return InteractionResult.PASS; }

    public void releaseUsing(ItemStack stack, LivingEntity entity) {
    }

    public ItemStack finishUsingItem(ItemStack stack) { return stack; }

    @Override
    public String toString() { return name; }
}
