/* Stand-in for Minecraft 1.20.1's Level: a world; nothing of it is read here. */
package net.minecraft.world.level;

public class Level {
}
