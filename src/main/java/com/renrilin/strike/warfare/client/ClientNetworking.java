/*
 * Sends a strike-mode payload from the client to the server over the mod's network channel.
 */
package com.renrilin.strike.warfare.client;

import com.renrilin.strike.warfare.network.ModNetworking;
import com.renrilin.strike.warfare.network.SetStrikeModePayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public final class ClientNetworking {
    private ClientNetworking() {
    }

    public static void sendMode(SetStrikeModePayload payload) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        // With no active connection the payload is dropped without error.
        if (connection != null) {
            ModNetworking.channel().send(payload, connection.getConnection());
        }
    }
}
