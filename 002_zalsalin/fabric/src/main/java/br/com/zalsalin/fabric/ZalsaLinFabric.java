/*
 * Fabric mod entry point. onInitialize is empty, so nothing is registered here.
 */
package br.com.zalsalin.fabric;

import net.fabricmc.api.ModInitializer;

public final class ZalsaLinFabric implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
