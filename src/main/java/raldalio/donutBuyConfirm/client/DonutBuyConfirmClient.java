/*
 * Loads the mod's configuration once at client startup and provides the server check that gates
 * the confirm dialog. isDonutSMP returns true only while connected to a server whose reported
 * brand starts with "DonutFolia".
 */
package raldalio.donutBuyConfirm.client;

import raldalio.donutBuyConfirm.client.config.DonutBuyConfirmConfig;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class DonutBuyConfirmClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        DonutBuyConfirmConfig.load();
    }

    /**
     * DonutSMP's auction prices only matter there — the price-lore parsing
     * and confirmation dialog are skipped on every other server.
     */
    public static boolean isDonutSMP() {
        Minecraft client = Minecraft.getInstance();
        if (client == null) {
            return false;
        }
        // With no connection, as on the title screen, there is no server to match.
        ClientPacketListener connection = client.getConnection();
        if (connection == null) {
            return false;
        }
        // A server that never sent a brand leaves this null, which counts as not DonutSMP.
        String brand = connection.serverBrand();
        return brand != null && brand.startsWith("DonutFolia");
    }
}
