/* Stand-in for Minecraft 1.20.1's LivingEntity: a stack in each hand; a totem there saves it from death. */
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class LivingEntity {
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};

    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }

    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    /** checkTotemDeathProtection: the first totem in a hand, main hand first, is used up and saves it. */
    public boolean m_21262_(DamageSource source) {
        for (ItemStack held : hands) {
            if (held.m_150930_(Items.TOTEM_OF_UNDYING)) {
                held.m_41774_(1);
                return true;
            }
        }
        return false;
    }
}
