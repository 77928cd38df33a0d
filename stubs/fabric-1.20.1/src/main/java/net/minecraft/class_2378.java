/* Stand-in for Minecraft 1.20.1's Registry (class_2378): entries numbered in order. */
package net.minecraft;

import java.util.List;

public record class_2378<T>(List<T> entries) {
    public int method_10206(T entry) {
        return entries.indexOf(entry);
    }
}
