/* Stand-in for Minecraft 1.20.1's EnchantmentHelper (class_1890): a stack's enchantments; a book's are stored, not its own. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_1890 {
    private class_1890() {
    }

    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        return stack.enchantments.getOrDefault(enchantment, 0);
    }

    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        return new LinkedHashMap<>(stack.method_31574(class_1802.field_8598) ? stack.stored : stack.enchantments);
    }

    /** set: the map takes the place of a book's stored enchantments, or of any other item's. */
    public static void method_8214(Map<class_1887, Integer> enchantments, class_1799 stack) {
        Map<class_1887, Integer> target = stack.method_31574(class_1802.field_8598) ? stack.stored : stack.enchantments;
        target.clear();
        target.putAll(enchantments);
    }

    /** The registry's enchantments that fit the item. */
    public static List<class_1887> getPossibleEntries(class_1792 item) {
        return class_7923.field_41176.entries().stream().filter(e -> e.fits().test(item)).toList();
    }
}
