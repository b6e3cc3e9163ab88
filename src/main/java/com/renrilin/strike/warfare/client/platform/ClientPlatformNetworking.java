/*
 * Holds a replaceable client-side hook for sending the selected strike mode. Callers use
 * sendStrikeMode, and platform code installs the real sender once through setStrikeModeSender.
 */
package com.renrilin.strike.warfare.client.platform;

import com.renrilin.strike.warfare.item.StrikeMode;

import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ClientPlatformNetworking {
    /**
     * The default does nothing, so strike modes sent before a sender is installed are silently
     * dropped.
     */
    private static StrikeModeSender strikeModeSender = (strikeMode) -> {
    };

    private ClientPlatformNetworking() {
    }

    public static void setStrikeModeSender(StrikeModeSender sender) {
        // A null sender is rejected here, which keeps sendStrikeMode from ever hitting a null
        // field.
        strikeModeSender = Objects.requireNonNull(sender);
    }

    public static void sendStrikeMode(StrikeMode strikeMode) {
        strikeModeSender.send(strikeMode);
    }

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    public interface StrikeModeSender {
        void send(StrikeMode strikeMode);
    }
}
