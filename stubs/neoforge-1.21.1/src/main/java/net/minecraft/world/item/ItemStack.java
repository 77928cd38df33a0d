/*
 * Stand-in for Minecraft 1.21.1's ItemStack: an item with a count, damage and data components (the
 * enchantments). Its use methods hand on to the item; damageable items wear and break.
 */
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        setCount(count - amount);
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T defaultValue) {
        return (T) components.getOrDefault(type, defaultValue);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public ItemEnchantments getTagEnchantments() {
        return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        EnchantmentHelper.updateEnchantments(this, enchantments -> enchantments.upgrade(enchantment, level));
    }

    /** As the loader answers at the anvil: a book takes all, an item that wears Unbreaking and Mending, a bow Infinity. */
    public boolean supportsEnchantment(Holder<Enchantment> enchantment) {
        return is(Items.ENCHANTED_BOOK)
                || (enchantment.is(Enchantments.INFINITY) ? is(Items.BOW) : item.getMaxDamage() > 0);
    }

    public int getDamageValue() {
        return damage;
    }

    /**
     * Always shrinks; in the game a player with infinite materials, as in creative mode, loses
     * nothing.
     */
    public void consume(int amount, LivingEntity entity) {
        shrink(amount);
    }

    public ItemStack consumeAndReturn(int amount, LivingEntity entity) {
        ItemStack taken = copyWithCount(amount);
        consume(amount, entity);
        return taken;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(this, level, player, hand);
    }

    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(this, context);
    }

    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
        return getItem().interactLivingEntity(this, player, target, hand);
    }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) {
        getItem().releaseUsing(this, level, entity, timeLeft);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return getItem().finishUsingItem(this, level, entity);
    }

    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
        hurtAndBreak(amount, level, (LivingEntity) player, onBreak);
    }

    /** Wears a damageable item by the amount; at its maximum damage it breaks and is used up. */
    public void hurtAndBreak(int amount, ServerLevel level, LivingEntity entity, Consumer<Item> onBreak) {
        if (item.getMaxDamage() <= 0) {
            return;
        }
        // Wears by the full amount; in the game Unbreaking can spare a point and a creative player
        // takes no wear.
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            shrink(1);
            damage = 0;
            onBreak.accept(item);
        }
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Ignores the slot; the game also tells the entity that its item in that slot broke, and
        // wears the item only on the server.
        hurtAndBreak(amount, null, entity, broken -> {
        });
    }

    /** Wears the item; once it breaks, the replacement takes its place. */
    public ItemStack hurtAndConvertOnBreak(int amount, ItemLike replacement, LivingEntity entity, EquipmentSlot slot) {
        hurtAndBreak(amount, entity, slot);
        return isEmpty() ? new ItemStack(replacement) : this;
    }

    @Override
    public String toString() {
        ItemEnchantments enchantments = EnchantmentHelper.getEnchantmentsForCrafting(this);
        return getCount() + " " + getItem() + (enchantments.keySet().isEmpty() ? "" : " " + enchantments);
    }
}
