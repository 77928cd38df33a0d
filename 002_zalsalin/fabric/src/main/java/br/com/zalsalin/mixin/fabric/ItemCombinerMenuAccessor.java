/*
 * Generated getters for class_4861's fields field_22480 and field_22479, reached by casting an
 * instance of it to this interface.
 */
package br.com.zalsalin.mixin.fabric;

import net.minecraft.class_1263;
import net.minecraft.class_1731;
import net.minecraft.class_4861;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4861.class)
public interface ItemCombinerMenuAccessor {

    @Accessor("field_22480")
    class_1263 zalsaLin$getInputSlots();

    @Accessor("field_22479")
    class_1731 zalsaLin$getResultSlots();
}
