/* Stand-in for Minecraft 1.20.1's Items (class_1802): a few of the game's items. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class class_1802 {
    private static final Map<String, class_1792> BY_NAME = new HashMap<>();

    public static final class_1792 AIR = register(new class_1792("air", 64, 0, 0));
    public static final class_1792 STICK = register(new class_1792("stick", 64, 0, 0));
    public static final class_1792 field_8598 = register(new class_1792("enchanted_book", 1, 0, 0));
    public static final class_1792 BOW = register(new class_1792("bow", 1, 384, 1));

    private class_1802() {
    }

    /**
     * Items has no such lookup. The game's item registry gives air for an unknown id, where this
     * throws.
     */
    public static class_1792 byName(String name) {
        return Objects.requireNonNull(BY_NAME.get(name), () -> "Unknown item: " + name + "; known: " + BY_NAME.keySet());
    }

    private static class_1792 register(class_1792 item) {
        BY_NAME.put(item.toString(), item);
        return item;
    }
}
