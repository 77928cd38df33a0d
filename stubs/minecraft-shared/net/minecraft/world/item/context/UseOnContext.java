/* Stand-in for Minecraft's UseOnContext: an item used on a block; the block is not modelled. */
package net.minecraft.world.item.context;

public class UseOnContext {
}
