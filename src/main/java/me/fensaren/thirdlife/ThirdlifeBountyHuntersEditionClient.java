/*
 * Declares the mod's client-only entry point, whose onInitializeClient body is empty and runs
 * nothing.
 */
package me.fensaren.thirdlife;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ThirdlifeBountyHuntersEditionClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
