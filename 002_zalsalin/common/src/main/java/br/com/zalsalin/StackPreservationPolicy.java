package br.com.zalsalin;

public final class StackPreservationPolicy {
    private StackPreservationPolicy() {
    }

    // Durante um uso ativo, uma stack infinita deve voltar exatamente como era:
    // cobre resultado vazio, item trocado, perda de Infinity, contagem menor e
    // mutacao interna.
    public static boolean shouldRestore(
            boolean infinite,
            boolean active,
            boolean resultEmpty,
            boolean sameItem,
            boolean resultInfinite,
            int originalCount,
            int resultCount,
            boolean internallyChanged) {
        // Both flags must hold, and then any one of the listed changes is enough. A larger result
        // count on its own never triggers a restore.
        return infinite
                && active
                && (resultEmpty
                        || !sameItem
                        || !resultInfinite
                        || resultCount < originalCount
                        || internallyChanged);
    }

    public static boolean shouldPreventDurabilityLoss(
            boolean infinite,
            int damage) {
        return infinite && damage > 0;
    }

    public static boolean shouldPreventDamageValueIncrease(
            boolean infinite,
            int currentDamage,
            int requestedDamage) {
        // Only increases are blocked: 3→5 is cancelled, while 5→3 and 5→5 go through.
        return infinite && requestedDamage > currentDamage;
    }
}
