/* Stand-in for Minecraft 1.20.1's Container: slots holding stacks. */
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack m_8020_(int slot);
}
