/*
 * Hooks client-only behaviour into Forge events. At client setup it registers a handler for impact
 * payloads, and at renderer registration it binds the three entity types to their renderers. After
 * each client tick it advances camera shake, explosion effects and aircraft sounds. Impact
 * handling and ticking work on the same managers: a payload adds a shake and spawns an effect, and
 * the per-tick calls then advance them.
 */
package com.renrilin.strike.warfare.client;

import com.renrilin.strike.warfare.client.render.A10WarthogEntityRenderer;
import com.renrilin.strike.warfare.client.render.ImpactExplosionEffectRenderer;
import com.renrilin.strike.warfare.client.render.MissileEntityRenderer;
import com.renrilin.strike.warfare.client.render.StrikeAircraftEntityRenderer;
import com.renrilin.strike.warfare.client.sound.StrikeAircraftSoundManager;
import com.renrilin.strike.warfare.entity.ModEntities;
import com.renrilin.strike.warfare.network.ModNetworking;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "air_strike_warfare", value = Dist.CLIENT)
public final class ForgeClient {
    private ForgeClient() {
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        ModNetworking.registerImpactHandler(payload -> {
            // Every impact adds a shake at its centre with the same fixed arguments. Only the
            // explosion effect uses the payload's radius.
            CameraShakeManager.addShake(payload.center(), 320.0D, 0.62F, 36);
            ImpactExplosionEffectRenderer.spawn(payload.center(), payload.radius());
        });
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.MISSILE, MissileEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.STRIKE_AIRCRAFT, StrikeAircraftEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.A10_WARTHOG, A10WarthogEntityRenderer::new);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent.Post event) {
        CameraShakeManager.tick();
        ImpactExplosionEffectRenderer.tick();
        StrikeAircraftSoundManager.tick(Minecraft.getInstance());
    }
}
