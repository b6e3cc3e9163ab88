/*
 * Connects the client side at startup. It gives ClientPlatformNetworking a sender, so strike-mode
 * choices can reach the server. It listens for server impact packets, which start camera shake and
 * an explosion effect. It also registers the world and HUD renderers, a per-tick update and the
 * entity renderers. Shared effect state lives in static managers (CameraShakeManager,
 * ImpactExplosionEffectRenderer, StrikeAircraftSoundManager), and the end-of-tick handler advances
 * them once per client tick.
 */
package com.renrilin.strike.warfare.client;

import com.renrilin.strike.warfare.AirStrikeWarfare;
import com.renrilin.strike.warfare.client.platform.ClientPlatformNetworking;
import com.renrilin.strike.warfare.client.render.A10WarthogEntityRenderer;
import com.renrilin.strike.warfare.client.render.ImpactExplosionEffectRenderer;
import com.renrilin.strike.warfare.client.render.LaserDesignatorBeamRenderer;
import com.renrilin.strike.warfare.client.render.LaserDesignatorHud;
import com.renrilin.strike.warfare.client.render.MissileEntityRenderer;
import com.renrilin.strike.warfare.client.render.StrikeAircraftEntityRenderer;
import com.renrilin.strike.warfare.client.sound.StrikeAircraftSoundManager;
import com.renrilin.strike.warfare.entity.ModEntities;
import com.renrilin.strike.warfare.network.ImpactExplosionPayload;
import com.renrilin.strike.warfare.network.SetStrikeModePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public class AirStrikeWarfareClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// LaserDesignatorClientState.selectMode calls this stored lambda later. The mode goes over
		// the wire as its enum ordinal, so reordering the StrikeMode constants changes the number
		// the server receives.
		ClientPlatformNetworking.setStrikeModeSender(mode -> {
			// If the server has not said it accepts this payload type, nothing is sent and the
			// choice stays on the client only.
			if (ClientPlayNetworking.canSend(SetStrikeModePayload.TYPE)) {
				ClientPlayNetworking.send(new SetStrikeModePayload(mode.ordinal()));
			}
		});
		ClientPlayNetworking.registerGlobalReceiver(ImpactExplosionPayload.TYPE, (payload, context) -> {
			// The shake reaches players up to 320 blocks away, peaks at 0.42 and lasts 28 ticks.
			// CameraShakeManager.addShake scales it down with distance.
			CameraShakeManager.addShake(payload.center(), 320.0, 0.42f, 28);
			ImpactExplosionEffectRenderer.spawn(payload.center(), payload.radius());
		});

		ImpactExplosionEffectRenderer.register();
		LaserDesignatorBeamRenderer.register();

		// Register Laser Designator HUD
		HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT,
				class_2960.method_60655(AirStrikeWarfare.MOD_ID, "laser_hud"),
				LaserDesignatorHud::render);
		// Register client tick handlers (camera shake, explosion effects, aircraft sounds)
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			CameraShakeManager.tick();
			ImpactExplosionEffectRenderer.tick();
			StrikeAircraftSoundManager.tick(client);
		});
		EntityRendererRegistry.register(ModEntities.MISSILE, MissileEntityRenderer::new);
		EntityRendererRegistry.register(ModEntities.STRIKE_AIRCRAFT, StrikeAircraftEntityRenderer::new);
		EntityRendererRegistry.register(ModEntities.A10_WARTHOG, A10WarthogEntityRenderer::new);
	}
}
