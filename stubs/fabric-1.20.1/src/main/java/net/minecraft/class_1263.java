/* Stand-in for Minecraft 1.20.1's Inventory (class_1263): numbered slots holding stacks. */
package net.minecraft;

public interface class_1263 {
    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);
}
