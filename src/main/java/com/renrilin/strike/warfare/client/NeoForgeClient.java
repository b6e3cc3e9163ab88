/*
 * Wires client-only behaviour, loaded only on the client distribution. The mod bus receives
 * renderer, HUD layer and payload-handler registration, while the game bus drives per-tick updates
 * and per-frame custom geometry. Explosion packets from the server feed both the camera shake
 * manager and the explosion effect renderer. Those effects are then advanced in tick and drawn in
 * geometry, with all shared state kept in the static managers these handlers call.
 */
package com.renrilin.strike.warfare.client;

import com.renrilin.strike.warfare.client.render.A10WarthogEntityRenderer;
import com.renrilin.strike.warfare.client.render.ImpactExplosionEffectRenderer;
import com.renrilin.strike.warfare.client.render.LaserDesignatorBeamRenderer;
import com.renrilin.strike.warfare.client.render.LaserDesignatorHud;
import com.renrilin.strike.warfare.client.render.MissileEntityRenderer;
import com.renrilin.strike.warfare.client.render.StrikeAircraftEntityRenderer;
import com.renrilin.strike.warfare.client.render.StrikeRenderContext;
import com.renrilin.strike.warfare.client.sound.StrikeAircraftSoundManager;
import com.renrilin.strike.warfare.entity.ModEntities;
import com.renrilin.strike.warfare.network.ImpactExplosionPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "air_strike_warfare", dist = Dist.CLIENT)
public final class NeoForgeClient {
    public NeoForgeClient(IEventBus modBus) {
        modBus.addListener(this::renderers);
        modBus.addListener(this::layers);
        modBus.addListener(this::payloads);
        NeoForge.EVENT_BUS.addListener(this::tick);
        NeoForge.EVENT_BUS.addListener(this::geometry);
    }

    private void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.MISSILE, MissileEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.STRIKE_AIRCRAFT, StrikeAircraftEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.A10_WARTHOG, A10WarthogEntityRenderer::new);
    }

    private void layers(RegisterGuiLayersEvent event) {
        // Registered below the vanilla chat layer, so chat text is drawn over the laser HUD.
        event.registerBelow(VanillaGuiLayers.CHAT, Identifier.fromNamespaceAndPath("air-strike-warfare", "laser_hud"),
                LaserDesignatorHud::render);
    }

    private void payloads(RegisterClientPayloadHandlersEvent event) {
        // Each received explosion queues a shake at the payload centre with fixed strength
        // parameters and spawns a visual effect sized by the payload radius.
        event.register(ImpactExplosionPayload.TYPE, (payload, context) -> {
            CameraShakeManager.addShake(payload.center(), 320.0, 0.62F, 36);
            ImpactExplosionEffectRenderer.spawn(payload.center(), payload.radius());
        });
    }

    /**
     * The Post phase runs after the client's own tick work, advancing shake, explosion effects and
     * aircraft sounds in that order once per client tick.
     */
    private void tick(ClientTickEvent.Post event) {
        CameraShakeManager.tick();
        ImpactExplosionEffectRenderer.tick();
        StrikeAircraftSoundManager.tick(Minecraft.getInstance());
    }

    /**
     * A fresh context wraps this frame's level render state, node collector and pose stack on
     * every submission, and explosions are submitted before the laser beam using that same
     * context.
     */
    private void geometry(SubmitCustomGeometryEvent event) {
        StrikeRenderContext context = new StrikeRenderContext(
                event.getLevelRenderState(),
                event.getSubmitNodeCollector(),
                event.getPoseStack()
        );
        ImpactExplosionEffectRenderer.render(context);
        LaserDesignatorBeamRenderer.render(context);
    }
}
