package br.com.zalsalin.util;

import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;

public final class InfinityUtil {

    private InfinityUtil() {
    }

    /**
     * Null and empty stacks report false.
     */
    public static boolean hasInfinity(class_1799 stack) {
        return stack != null
                && !stack.method_7960()
                && class_1890.method_8225(class_1893.field_9125, stack) > 0;
    }

    /**
     * Only class_1802.field_8598 stacks count. The level comes from the stack's enchantment map, where
     * absence reads as 0.
     */
    public static boolean bookHasInfinity(class_1799 stack) {
        return stack != null
                && stack.method_31574(class_1802.field_8598)
                && class_1890.method_8222(stack).getOrDefault(class_1893.field_9125, 0) > 0;
    }

    /**
     * Always adds level 1, through the enchantment map, so that a book stores it. createResult checks
     * hasInfinity on left first.
     */
    public static void addInfinity(class_1799 stack) {
        Map<class_1887, Integer> enchantments = class_1890.method_8222(stack);
        enchantments.put(class_1893.field_9125, 1);
        class_1890.method_8214(enchantments, stack);
    }
}
