/* Stand-in for NeoForge's ModContainer: the loader's record of one loaded mod, handed to its constructor. */
package net.neoforged.fml;

public class ModContainer {
}
