/*
 * Stand-in for Minecraft 1.20.1's ForgingScreenHandler (class_4861): two input slots and a result slot
 * (public here, so the example fills them as the player's slots do).
 */
package net.minecraft;

public abstract class class_4861 {
    public final class_1263 field_22480 = new class_1277(2);
    public final class_1731 field_22479 = new class_1731();

    public abstract void method_24928();
}
