/*
 * Forge mod entry point. It registers its own instance on the Forge event bus. On each anvil
 * update it asks InfinityAnvilRecipe_forge for a result, and when that result is not empty it
 * publishes it with fixed costs.
 */
package br.com.zalsalin.forge;

import br.com.zalsalin.util.InfinityAnvilRecipe_forge;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod(ZalsaLinForge.MOD_ID)
public final class ZalsaLinForge {
    public static final String MOD_ID = "universal_infinity";

    public ZalsaLinForge() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * LOWEST priority runs this handler after other listeners, so event.getOutput() already holds
     * their result and can be passed on or replaced.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        ItemStack output = InfinityAnvilRecipe_forge.createResult(left, right, event.getOutput());

        // An empty result means the recipe does not apply, and the event is left exactly as the
        // earlier listeners set it.
        if (output.m_41619_()) {
            return;
        }

        event.setOutput(output);
        // One item is taken from the right input and the repair costs 4 levels, regardless of the
        // stacks involved.
        event.setMaterialCost(1);
        event.setCost(4);
    }
}
