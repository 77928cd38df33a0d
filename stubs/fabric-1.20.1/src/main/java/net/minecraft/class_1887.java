/* Stand-in for Minecraft 1.20.1's Enchantment (class_1887): its name, top level and the items it fits. */
package net.minecraft;

import java.util.function.Predicate;

public record class_1887(String name, int maxLevel, Predicate<class_1792> fits) {
    @Override
    public String toString() {
        return name;
    }
}
