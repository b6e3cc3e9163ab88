/*
 * Lets shared registration code run inside Forge's RegisterEvent. during stores the event in a
 * thread-local for the length of a callback, and register hands each value to that event after
 * checking that the registry matches. Calls made outside during fail with a null-pointer error,
 * and calls for another registry throw.
 */
package com.renrilin.strike.warfare.registry;

import java.util.Objects;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.RegisterEvent;

public final class PlatformRegistries {
    private static final ThreadLocal<RegisterEvent> CURRENT = new ThreadLocal<>();
    private PlatformRegistries() {}

    public static void during(RegisterEvent event, Runnable registration) {
        CURRENT.set(event);
        // The finally clears the slot even when registration throws, so a later stray register
        // call cannot reach a stale event.
        try { registration.run(); }
        finally { CURRENT.remove(); }
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        RegisterEvent event = Objects.requireNonNull(CURRENT.get(), "Registration must run inside RegisterEvent");
        if (!event.getRegistryKey().equals(registry.key())) {
            throw new IllegalStateException("Wrong registry phase for " + id);
        }
        // The supplier returns the value that is already built. The same instance is returned, so
        // callers can keep it in fields.
        event.register(registry.key(), id, () -> value);
        return value;
    }
}
