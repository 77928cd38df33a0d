/* Stand-in for Minecraft 1.20.1's Registries (class_7923): the enchantment registry. */
package net.minecraft;

import java.util.List;

public final class class_7923 {
    public static final class_2378<class_1887> field_41176 = new class_2378<>(List.of(class_1893.UNBREAKING, class_1893.field_9125));

    private class_7923() {
    }
}
