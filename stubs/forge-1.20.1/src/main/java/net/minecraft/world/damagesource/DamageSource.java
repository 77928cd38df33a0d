/* Stand-in for Minecraft 1.20.1's DamageSource: what dealt a blow; its kind is not modelled. */
package net.minecraft.world.damagesource;

public class DamageSource {
}
