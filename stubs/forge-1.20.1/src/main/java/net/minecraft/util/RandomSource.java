/* Stand-in for Minecraft 1.20.1's RandomSource: the game's dice; wear here does not roll them. */
package net.minecraft.util;

public interface RandomSource {
}
