/* Stand-in for Minecraft 1.21.1's LivingEntity: a mob or player, here only as the one acting or acted on. */
package net.minecraft.world.entity;

public class LivingEntity {
}
