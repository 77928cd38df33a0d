/*
 * Stand-in for Fabric Loader and a player on Minecraft 1.20.1: starts the mod's main entrypoint named in
 * fabric.mod.json, then takes each item named on the command line to the anvil with an Infinity book and
 * to Zenith's table, and prints each result.
 */
package example;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dev.shadowsoffire.apotheosis.ench.table.ApothEnchantmentMenu;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1277;
import net.minecraft.class_1706;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_7923;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        String metadata = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        // Only the first string in the "main" list is matched and started. Fabric Loader starts
        // every main entrypoint, including ones written as objects with a value.
        Matcher entrypoint = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(metadata);
        entrypoint.find();
        ((ModInitializer) Class.forName(entrypoint.group(1)).getConstructor().newInstance()).onInitialize();
        System.out.println("started " + entrypoint.group(1));

        class_1799 book = new class_1799(class_1802.field_8598, 1);
        class_1890.method_8214(Map.of(class_1893.field_9125, 1), book);
        for (String name : args) {
            class_1792 item = class_1802.byName(name);
            class_1799 stack = new class_1799(item, 1);
            class_1706 anvil = new class_1706();
            anvil.field_22480.method_5447(0, stack);
            anvil.field_22480.method_5447(1, book);
            anvil.method_24928();
            System.out.printf("%s%n  anvil with %s: result %s, level cost %d, books used %d%n  enchantable %b, enchantability %d%n  Zenith's table:",
                    name, book, anvil.field_22479.method_5438(0), anvil.levelCost(), anvil.repairItemUsage(),
                    item.method_7870(stack), item.method_7837());

            class_1277 slots = new class_1277(1);
            slots.method_5447(0, stack);
            ApothEnchantmentMenu table = new ApothEnchantmentMenu();
            table.method_7609(slots);
            for (int slot = 0; slot < 3; slot++) {
                int clue = table.field_7812[slot];
                System.out.printf(" slot %d %s for %d;", slot,
                        clue < 0 ? "nothing" : class_7923.field_41176.entries().get(clue) + " " + table.field_7810[slot], table.field_7808[slot]);
            }
            System.out.println();
        }
    }
}
