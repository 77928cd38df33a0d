/* Stand-in for Minecraft 1.20.1's Items: a few of the game's items, each used up as in the game. */
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;

public final class Items {
    public static final Map<String, Item> BY_NAME = new HashMap<>();
    public static final Item AIR = new Item("air", 64, 0);
    public static final Item f_42690_ = add(new Item("enchanted_book", 1, 0));
    public static final Item STICK = add(new Item("stick", 64, 0));
    public static final Item GLASS_BOTTLE = add(new Item("glass_bottle", 64, 0));
    public static final Item TOTEM_OF_UNDYING = add(new Item("totem_of_undying", 1, 0));

    /** Thrown on use. */
    public static final Item ENDER_PEARL = add(new Item("ender_pearl", 16, 0) {
        @Override
        public InteractionResultHolder<ItemStack> use(ItemStack stack) {
            stack.m_41774_(1);
            return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
        }
    });

    /** Drunk when its use finishes, leaving a bottle. */
    public static final Item POTION = add(new Item("potion", 1, 0) {
        @Override
        public ItemStack finishUsingItem(ItemStack stack) {
            stack.m_41774_(1);
            return stack.m_41619_() ? new ItemStack(GLASS_BOTTLE) : stack;
        }
    });

    /** Spent on the block it is used on. */
    public static final Item BONE_MEAL = add(new Item("bone_meal", 64, 0) {
        @Override
        public InteractionResult useOn(ItemStack stack) {
            stack.m_41774_(1);
            return InteractionResult.SUCCESS;
        }
    });

    /** Spent on the mob it is put on. */
    public static final Item NAME_TAG = add(new Item("name_tag", 64, 0) {
        @Override
        public InteractionResult interactLivingEntity(ItemStack stack) {
            stack.m_41774_(1);
            return InteractionResult.SUCCESS;
        }
    });

    /** Enchantable; loosing an arrow wears it. */
    public static final Item BOW = add(new Item("bow", 1, 384) {
        @Override
        public int m_6473_() { return 1; }

        @Override
        public void releaseUsing(ItemStack stack, LivingEntity entity) {
            stack.m_41622_(1, entity, broken -> { });
        }
    });

    /** Enchantable; thrown on release, wearing as it goes. */
    public static final Item TRIDENT = add(new Item("trident", 1, 250) {
        @Override
        public int m_6473_() { return 1; }

        @Override
        public void releaseUsing(ItemStack stack, LivingEntity entity) {
            stack.m_41622_(1, entity, broken -> { });
            stack.m_41774_(1);
        }
    });

    private static Item add(Item item) {
        BY_NAME.put(item.name, item);
        return item;
    }
}
