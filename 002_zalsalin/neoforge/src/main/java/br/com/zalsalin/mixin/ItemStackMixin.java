package br.com.zalsalin.mixin;

import br.com.zalsalin.util.InfinityUtil;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin central do comportamento de item infinito.
 *
 * <ul>
 *     <li>{@code consume(...)}: impede o consumo direto da pilha;</li>
 *     <li>{@code use(...)/useOn(...)}: protege o ciclo de uso direto e reaplica
 *     a mesma pilha quando o item retorna sucesso;</li>
 *     <li>{@code interactLivingEntity(...)}: protege a aplicacao em mobs;</li>
 *     <li>{@code finishUsingItem(...)}: protege a finalizacao de pilhas
 *     consumiveis, como pocoes e comida;</li>
 *     <li>{@code isEnchantable(...)}: libera qualquer item nao vazio para a mesa
 *     enquanto ainda nao tem Infinidade;</li>
 *     <li>{@code hurtAndBreak/hurtAndConvertOnBreak(...)}: para contra durabilidade
 *     e quebra de ferramentas/armaduras.</li>
 * </ul>
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    /**
     * Profundidade da camada de contencao para nao clonar a pilha varias vezes
     * quando um metodo direto chama outro metodo interno.
     */
    @Unique
    private int zalsaLin$activeUseDepth = 0;

    /**
     * Copia defensiva tirada no inicio de um ciclo de uso, usada para recuperar
     * a pilha no retorno.
     */
    @Unique
    private ItemStack zalsaLin$useSnapshot = ItemStack.EMPTY;

    @Unique
    private ItemStack zalsaLin$self() {
        // Mixin cast: at runtime this class is merged into ItemStack, so this is the stack itself.
        return (ItemStack) (Object) this;
    }

    @Unique
    private boolean zalsaLin$isInfinite() {
        return InfinityUtil.hasInfinity(zalsaLin$self());
    }

    @Unique
    private void zalsaLin$beginProtectedUse() {
        // Stacks without Infinity never raise the depth, so their matching end call does nothing.
        if (zalsaLin$isInfinite()) {
            // Only the outermost call takes the snapshot. A nested call, such as use reaching
            // finishUsingItem, keeps the pre-use copy instead of a partly changed stack.
            if (zalsaLin$activeUseDepth == 0) {
                zalsaLin$useSnapshot = zalsaLin$self().copy();
            }
            zalsaLin$activeUseDepth++;
        }
    }

    @Unique
    private void zalsaLin$endProtectedUse() {
        // This guard keeps the depth from going negative when begin skipped the stack because it
        // was not infinite at HEAD.
        if (zalsaLin$activeUseDepth > 0) {
            zalsaLin$activeUseDepth--;
            // The snapshot is cleared only when the outermost cycle ends.
            if (zalsaLin$activeUseDepth == 0) {
                zalsaLin$useSnapshot = ItemStack.EMPTY;
            }
        }
    }

    /**
     * Chokepoint do consumo. Cancelamos o metodo direto porque ele so deveria
     * consumir itens comuns.
     */
    @Inject(method = "consume", at = @At("HEAD"), cancellable = true)
    private void zalsaLin$keepConsumedStack(int quantity, LivingEntity owner, CallbackInfo ci) {
        // This applies at any depth, so an infinite stack never loses count through consume.
        if (zalsaLin$isInfinite()) {
            ci.cancel();
        }
    }

    /**
     * Alguns fluxos usam {@code consumeAndReturn}. Retornamos uma copia da pilha
     * original para que o chamador possa exigir o mesmo item sem perder a instancia.
     */
    @Inject(method = "consumeAndReturn", at = @At("HEAD"), cancellable = true)
    private void zalsaLin$keepConsumedAndReturn(int quantity, LivingEntity owner, CallbackInfoReturnable<ItemStack> cir) {
        if (zalsaLin$isInfinite()) {
            // The stack itself is not reduced. The copy holds at least one item: quantity 0 or -2
            // gives a count of 1, quantity 3 gives 3.
            cir.setReturnValue(zalsaLin$self().copyWithCount(Math.max(1, quantity)));
        }
    }

    /**
     * Cobertura de ultima linha: se alguma classe antiga ou mod fizer
     * {@code stack.shrink(1)} diretamente durante o ciclo protegido de uso,
     * ignoramos a reducao APENAS para pilhas realmente infinitas.
     */
    @Inject(method = "shrink", at = @At("HEAD"), cancellable = true)
    private void zalsaLin$keepDirectUseShrink(int amount, CallbackInfo ci) {
        // Outside a protected use cycle, shrink runs normally even on infinite stacks.
        if (zalsaLin$activeUseDepth > 0 && zalsaLin$isInfinite()) {
            ci.cancel();
        }
    }

    /**
     * Ciclo direto de uso. Quando o resultado for sucesso, entregamos ao
     * chamador de volta a propria pilha original.
     */
    @Inject(method = "use", at = @At("HEAD"))
    private void zalsaLin$beforeUse(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        zalsaLin$beginProtectedUse();
    }

    @Inject(method = "use", at = @At("RETURN"), cancellable = true)
    private void zalsaLin$afterUse(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        // Depth 0 means begin did not track this stack, so the result stays as is and there is
        // nothing to end.
        if (zalsaLin$activeUseDepth <= 0) {
            return;
        }

        ItemStack original = zalsaLin$useSnapshot;
        InteractionResult result = cir.getReturnValue();
        // Only a Success result can carry a held-item replacement. Other results leave the hand as
        // vanilla decided.
        if (!original.isEmpty() && result instanceof InteractionResult.Success success) {
            // A mao passa a receber a copia intacta tirada antes do uso.
            cir.setReturnValue(success.heldItemTransformedTo(original.copy()));
        }

        // This must run after the snapshot has been read, because at depth 1 it clears the
        // snapshot.
        zalsaLin$endProtectedUse();
    }

    /**
     * Uso do item em um bloco: apenas marca o ciclo protegido.
     */
    @Inject(method = "useOn", at = @At("HEAD"))
    private void zalsaLin$beforeUseOn(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        zalsaLin$beginProtectedUse();
    }

    /**
     * Nothing is rewritten here. The stack survives only because consume and shrink are blocked
     * during the cycle.
     */
    @Inject(method = "useOn", at = @At("RETURN"))
    private void zalsaLin$afterUseOn(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        zalsaLin$endProtectedUse();
    }

    /**
     * Aplicar um item em outro mob (alimentar, curar etc.) chega ao mob por
     * {@code interactLivingEntity}. Protegemos este ciclo para qualquer item
     * que pode conter Infinidade.
     */
    @Inject(method = "interactLivingEntity", at = @At("HEAD"))
    private void zalsaLin$beforeEntityUse(Player player, LivingEntity target, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        zalsaLin$beginProtectedUse();
    }

    @Inject(method = "interactLivingEntity", at = @At("RETURN"))
    private void zalsaLin$afterEntityUse(Player player, LivingEntity target, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        zalsaLin$endProtectedUse();
    }

    /**
     * Liberacao de item em uso (arcos, tridente etc.).
     */
    @Inject(method = "releaseUsing", at = @At("HEAD"))
    private void zalsaLin$beforeReleaseUsing(Level level, LivingEntity entity, int duration, CallbackInfo ci) {
        zalsaLin$beginProtectedUse();
    }

    /**
     * Same as useOn: while releasing, shrink and consume on the infinite stack are ignored.
     */
    @Inject(method = "releaseUsing", at = @At("RETURN"))
    private void zalsaLin$afterReleaseUsing(Level level, LivingEntity entity, int duration, CallbackInfo ci) {
        zalsaLin$endProtectedUse();
    }

    /**
     * Consumiveis (pocoes, comida etc.) finalizam aqui.
     */
    @Inject(method = "finishUsingItem", at = @At("HEAD"))
    private void zalsaLin$beforeFinishUsing(Level level, LivingEntity entity, CallbackInfoReturnable<ItemStack> cir) {
        zalsaLin$beginProtectedUse();
    }

    @Inject(method = "finishUsingItem", at = @At("RETURN"), cancellable = true)
    private void zalsaLin$afterFinishUsing(Level level, LivingEntity entity, CallbackInfoReturnable<ItemStack> cir) {
        // An untracked stack is left to vanilla, and end is not called.
        if (zalsaLin$activeUseDepth <= 0) {
            return;
        }

        ItemStack original = zalsaLin$useSnapshot;
        ItemStack returned = cir.getReturnValue();
        if (!original.isEmpty()) {
            // If the returned stack is the same infinite item, keep that instance and only top up
            // its count. For example, an original of 3 returned as 2 is set back to 3.
            if (returned != null && !returned.isEmpty() && returned.getItem() == original.getItem() && InfinityUtil.hasInfinity(returned)) {
                // A pilha devolvida ainda e a infinita: apenas garantimos que
                // nao ficou menor que a original.
                if (returned.getCount() < original.getCount()) {
                    returned.setCount(original.getCount());
                }
            } else {
                // Vazio ou outro item (resto do consumivel): o item infinito
                // e reentregue intacto.
                cir.setReturnValue(original.copy());
            }
        }

        zalsaLin$endProtectedUse();
    }

    /**
     * Qualquer pilha nao vazia entra na mesa. Pilhas que ja tem Infinidade
     * seguem a regra vanilla.
     */
    @Inject(method = "isEnchantable", at = @At("HEAD"), cancellable = true)
    private void zalsaLin$allItemsCanEnterTable(CallbackInfoReturnable<Boolean> cir) {
        // Empty stacks and stacks already holding Infinity fall through to the vanilla
        // isEnchantable check.
        if (!zalsaLin$self().isEmpty() && !zalsaLin$isInfinite()) {
            cir.setReturnValue(true);
        }
    }

    /*
     * Anti-dano: se o item carrega Infinidade, ele nunca perde duracao.
     * Itens comuns continuam desgastando normalmente porque nao entram no if.
     */

    /**
     * Variante principal usada por jogadores.
     */
    @Inject(
        method = "hurtAndBreak(ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/server/level/ServerPlayer;Ljava/util/function/Consumer;)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void zalsaLin$noDurabilityPlayer(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak, CallbackInfo ci) {
        // Cancelling at HEAD skips both the damage and the onBreak callback.
        if (zalsaLin$isInfinite()) {
            ci.cancel();
        }
    }

    /**
     * Variante para entidades genericas (mobs usando ferramentas/armas).
     */
    @Inject(
        method = "hurtAndBreak(ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/LivingEntity;Ljava/util/function/Consumer;)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void zalsaLin$noDurabilityLiving(int amount, ServerLevel level, LivingEntity entity, Consumer<Item> onBreak, CallbackInfo ci) {
        if (zalsaLin$isInfinite()) {
            ci.cancel();
        }
    }

    /**
     * Variante baseada em {@link EquipmentSlot}, usada por armaduras e itens
     * equipados.
     */
    @Inject(
        method = "hurtAndBreak(ILnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void zalsaLin$noDurabilitySlot(int amount, LivingEntity owner, EquipmentSlot slot, CallbackInfo ci) {
        if (zalsaLin$isInfinite()) {
            ci.cancel();
        }
    }

    /**
     * Alguns itens quebram e viram outro item. Para Infinidade, mantemos a
     * mesma pilha e nunca chegamos a conversao para o substituto.
     */
    @Inject(
        method = "hurtAndConvertOnBreak(ILnet/minecraft/world/level/ItemLike;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;",
        at = @At("HEAD"),
        cancellable = true
    )
    private void zalsaLin$noConvertOnBreak(int amount, ItemLike replacement, LivingEntity owner, EquipmentSlot slot, CallbackInfoReturnable<ItemStack> cir) {
        if (zalsaLin$isInfinite()) {
            // This returns this very instance, not a copy, so the caller keeps the same stack in
            // its slot.
            cir.setReturnValue(zalsaLin$self());
        }
    }
}
