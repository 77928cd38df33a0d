/* Stand-in for Minecraft 1.20.1's ItemStack: item, count, damage, enchantments (a book's stored apart); uses hand on to the item. */
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private final Map<Enchantment, Integer> stored = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == Items.AIR || count <= 0; }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41774_(int amount) { count -= amount; }

    public int m_41773_() { return damage; }

    public void m_41721_(int damage) { this.damage = Math.max(0, damage); }

    public Map<Enchantment, Integer> getEnchantments() { return enchantments; }

    public Map<Enchantment, Integer> getStoredEnchantments() { return stored; }

    public void m_41663_(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        copy.stored.putAll(stored);
        return copy;
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.m_41619_() ? b.m_41619_() : a.m_41613_() == b.m_41613_() && a.item == b.item
                && a.damage == b.damage && a.enchantments.equals(b.enchantments) && a.stored.equals(b.stored);
    }

    /** isEnchantable: not yet enchanted. */
    public boolean m_41792_() { return m_41720_().m_8120_(this) && enchantments.isEmpty(); }

    /** hurtAndBreak: a broken item is used up. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // The game skips this for players in creative mode and on the client side, and it awards a
        // broken-item statistic; this stub does neither.
        if (m_220157_(amount, null, entity instanceof ServerPlayer player ? player : null)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** hurt: true when the damage reaches the maximum. */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        if (item.maxDamage <= 0) {
            return false;
        }
        // The game first lets each Unbreaking level roll the random source to cancel points of
        // damage; here the full amount always lands.
        m_41721_(damage + amount);
        return damage >= item.maxDamage;
    }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return m_41720_().use(this); }

    public InteractionResult m_41661_(UseOnContext context) { return m_41720_().useOn(this); }

    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) { return m_41720_().interactLivingEntity(this); }

    public void m_41674_(Level level, LivingEntity entity, int timeLeft) { m_41720_().releaseUsing(this, entity); }

    public ItemStack m_41671_(Level level, LivingEntity entity) { return m_41720_().finishUsingItem(this); }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_() + (enchantments.isEmpty() ? "" : " " + enchantments)
                + (stored.isEmpty() ? "" : " stored " + stored);
    }
}
