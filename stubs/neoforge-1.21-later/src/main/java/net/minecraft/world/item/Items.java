/* Stand-in for Minecraft's Items: a few of the game's items, each used up as in the game (the totem by LivingEntity). */
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Items {
    public static final Item AIR = new Item("air", 0, 0);
    public static final Item ENCHANTED_BOOK = new Item("enchanted_book", 0, 1);
    public static final Item GLASS_BOTTLE = new Item("glass_bottle", 0, 0);
    public static final Item TOTEM_OF_UNDYING = new Item("totem_of_undying", 0, 0);

    public static final Item ENDER_PEARL = new Item("ender_pearl", 0, 0) {
        @Override
        public InteractionResult use(ItemStack stack, Level level, Player player, InteractionHand hand) {
            stack.consume(1, player);
            return InteractionResult.SUCCESS;
        }
    };

    public static final Item POTION = new Item("potion", 0, 0) {
        @Override
        public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
            stack.consume(1, entity);
            return new ItemStack(GLASS_BOTTLE);
        }
    };

    public static final Item BONE_MEAL = new Item("bone_meal", 0, 0) {
        @Override
        public InteractionResult useOn(ItemStack stack, UseOnContext context) {
            // Spent on any block; in the game bone meal is spent only when it makes something
            // grow.
            stack.shrink(1);
            return InteractionResult.SUCCESS;
        }
    };

    public static final Item NAME_TAG = new Item("name_tag", 0, 0) {
        @Override
        public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
            // Spent on any mob; in the game only a named tag used on a mob that is not a player is
            // spent.
            stack.shrink(1);
            return InteractionResult.SUCCESS;
        }
    };

    public static final Item TRIDENT = new Item("trident", 250, 1) {
        @Override
        public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
            stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
            stack.shrink(1);
        }
    };
}
