/* Stand-in for Minecraft's DamageSource: what dealt a blow; its kind is not modelled. */
package net.minecraft.world.damagesource;

public class DamageSource {
}
