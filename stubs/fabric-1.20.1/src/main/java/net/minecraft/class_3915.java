/* Stand-in for Minecraft 1.20.1's Property (class_3915): one int a menu shows its player. */
package net.minecraft;

public class class_3915 {
    private int value;

    public int get() {
        return value;
    }

    public void method_17404(int value) {
        this.value = value;
    }
}
