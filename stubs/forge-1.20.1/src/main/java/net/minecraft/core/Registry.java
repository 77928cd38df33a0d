/* Stand-in for Minecraft 1.20.1's Registry: the entries of one registry in order; an entry's id is its place. */
package net.minecraft.core;

import java.util.List;

public record Registry<T>(List<T> entries) {
    public int m_7447_(T entry) {
        return entries.indexOf(entry);
    }
}
