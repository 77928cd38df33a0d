/*
 * Turns two input stacks and an optional prepared output into a result stack, or into field_8037
 * when none applies.
 */
package br.com.zalsalin.util;

import net.minecraft.class_1799;

public final class InfinityAnvilRecipe {

    private InfinityAnvilRecipe() {
    }

    public static class_1799 createResult(class_1799 left, class_1799 right, class_1799 preparedOutput) {
        if (left == null || left.method_7960() || !InfinityUtil.bookHasInfinity(right) || InfinityUtil.hasInfinity(left)) {
            return class_1799.field_8037;
        }

        // A prepared output is used first, so whatever it already carries is kept; only without
        // one is the left stack the base.
        class_1799 output = preparedOutput == null || preparedOutput.method_7960()
                ? left.method_7972()
                : preparedOutput.method_7972();

        InfinityUtil.addInfinity(output);
        return output;
    }
}
