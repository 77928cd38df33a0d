/* Stand-in for Minecraft's Item: what a stack is of; its uses do nothing unless Items overrides them. */
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final String name;
    private final int maxDamage;
    private final int enchantmentValue;

    public Item(String name, int maxDamage, int enchantmentValue) {
        this.name = name;
        this.maxDamage = maxDamage;
        this.enchantmentValue = enchantmentValue;
    }

    @Override
    public Item asItem() { return this; }

    public int getMaxDamage() { return maxDamage; }
    public int getEnchantmentValue() { return enchantmentValue; }

    /**
     * Always passes; the game's starts eating, drinking or equipping items with such components.
     */
    public InteractionResult use(ItemStack stack, Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(ItemStack stack, UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { }
    /**
     * Returns the stack as is, where the game's consumes a consumable item.
     */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }

    @Override
    public String toString() { return name; }
}
