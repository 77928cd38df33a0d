/* Stand-in for Minecraft 1.21.1's Items: a few of the game's items, each used up as in the game. */
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class Items {
    private static final Map<String, Item> BY_NAME = new HashMap<>();

    public static final Item AIR = register(new Item("air", 64, 0, 0));
    public static final Item STICK = register(new Item("stick", 64, 0, 0));
    public static final Item ENCHANTED_BOOK = register(new Item("enchanted_book", 1, 0, 1));
    public static final Item GLASS_BOTTLE = register(new Item("glass_bottle", 64, 0, 0));
    public static final Item BUCKET = register(new Item("bucket", 16, 0, 0));

    /** Thrown on use. */
    public static final Item ENDER_PEARL = register(new Item("ender_pearl", 16, 0, 0) {
        @Override
        public InteractionResultHolder<ItemStack> use(ItemStack stack, Level level, Player player, InteractionHand hand) {
            stack.consume(1, player);
            return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
        }
    });

    /** Poured on use; a bucket stacks to one, so the empty bucket is left in hand. */
    public static final Item WATER_BUCKET = register(new Item("water_bucket", 1, 0, 0) {
        @Override
        public InteractionResultHolder<ItemStack> use(ItemStack stack, Level level, Player player, InteractionHand hand) {
            stack.consume(1, player);
            return new InteractionResultHolder<>(InteractionResult.SUCCESS, new ItemStack(BUCKET));
        }
    });

    /** Drunk when its use finishes; a potion stacks to one, so the bottle is left in hand. */
    public static final Item POTION = register(new Item("potion", 1, 0, 0) {
        @Override
        public InteractionResultHolder<ItemStack> use(ItemStack stack, Level level, Player player, InteractionHand hand) {
            return new InteractionResultHolder<>(InteractionResult.CONSUME, stack);
        }

        @Override
        public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
            stack.consume(1, entity);
            return new ItemStack(GLASS_BOTTLE);
        }
    });

    /** Spent on the block it is used on. */
    public static final Item BONE_MEAL = register(new Item("bone_meal", 64, 0, 0) {
        @Override
        public InteractionResult useOn(ItemStack stack, UseOnContext context) {
            stack.shrink(1);
            return InteractionResult.SUCCESS;
        }
    });

    /** Spent on the mob it is put on. */
    public static final Item NAME_TAG = register(new Item("name_tag", 64, 0, 0) {
        @Override
        public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
            stack.shrink(1);
            return InteractionResult.SUCCESS;
        }
    });

    /** Drawn on use; loosing an arrow on release wears it. */
    public static final Item BOW = register(new Item("bow", 1, 384, 1) {
        @Override
        public InteractionResultHolder<ItemStack> use(ItemStack stack, Level level, Player player, InteractionHand hand) {
            return new InteractionResultHolder<>(InteractionResult.CONSUME, stack);
        }

        @Override
        public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
            stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
        }
    });

    /** Drawn on use; thrown on release, wearing as it goes. */
    public static final Item TRIDENT = register(new Item("trident", 1, 250, 1) {
        @Override
        public InteractionResultHolder<ItemStack> use(ItemStack stack, Level level, Player player, InteractionHand hand) {
            return new InteractionResultHolder<>(InteractionResult.CONSUME, stack);
        }

        @Override
        public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
            stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
            stack.shrink(1);
        }
    });

    private Items() {
    }

    public static Item byName(String name) {
        Item item = BY_NAME.get(name);
        if (item == null) {
            throw new IllegalArgumentException("Unknown item: " + name + "; known: " + BY_NAME.keySet());
        }
        return item;
    }

    private static Item register(Item item) {
        BY_NAME.put(item.toString(), item);
        return item;
    }
}
