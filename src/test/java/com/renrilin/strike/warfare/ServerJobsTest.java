/*
 * Runs the mod's server-side features end to end: registration, calling strikes with the laser
 * designator, the mode packet, the missile and A-10 strikes ticking to completion, delayed spatial
 * sound and chunk forcing along a strike's route. Each test builds its own world, places players
 * with player and triggers the designator through useAndRelease. It then drives time with
 * MinecraftServer.tick and inspects what the world and each player's connection recorded. startMod
 * must run first so that the registries hold the mod's content.
 */
package com.renrilin.strike.warfare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renrilin.strike.warfare.entity.A10WarthogEntity;
import com.renrilin.strike.warfare.entity.MissileEntity;
import com.renrilin.strike.warfare.entity.ModEntities;
import com.renrilin.strike.warfare.entity.StrikeAircraftEntity;
import com.renrilin.strike.warfare.item.StrikeMode;
import com.renrilin.strike.warfare.item.StrikeModeManager;
import com.renrilin.strike.warfare.network.ImpactExplosionPayload;
import com.renrilin.strike.warfare.network.SetStrikeModePayload;
import com.renrilin.strike.warfare.registry.ModCreativeTabs;
import com.renrilin.strike.warfare.registry.ModItems;
import com.renrilin.strike.warfare.registry.ModSounds;
import com.renrilin.strike.warfare.sound.SpatialSoundManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.impl.launch.FabricAgent;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1268;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2767;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The server-side jobs, with the mod started as the loader starts it.
 */
public class ServerJobsTest {
	/**
	 * Every floor block is this one shared state; later checks only ask whether a position is air.
	 */
	private static final class_2680 STONE = new class_2680("stone", 1.5F);

	@BeforeAll
	static void startMod() {
		FabricAgent.startGame();
	}

	/** A world with a stone floor at y 64 around the origin, so players standing on it are at y 65. */
	static class_3218 floorWorld() {
		return withFloor(new class_3218(7L));
	}

	/**
	 * Generic over the world type so that the client tests can lay the same floor in a class_638.
	 */
	public static <W extends class_1937> W withFloor(W world) {
		// This gives 49 by 49 blocks, with x and z from -24 to 24; countBlocksOnTheFloor scans the
		// same square one level up.
		for (int x = -24; x <= 24; x++) {
			for (int z = -24; z <= 24; z++) {
				world.method_8501(new class_2338(x, 64, z), STONE);
			}
		}
		return world;
	}

	static class_3222 player(class_3218 world, String name, double x, double z, float pitch) {
		class_3222 player = new class_3222(world, name);
		// y 65 is the top of the floor. A pitch of 90 therefore aims at the block under the player
		// and -90 at empty sky, which the tests use for hit and miss.
		player.method_5814(x, 65.0, z);
		player.method_36457(pitch);
		return player;
	}

	/** Uses the designator and releases it, as the game does for a right click held and let go. */
	static void useAndRelease(class_3222 player) {
		// Order matters: the designator must be in the main hand before method_7836 uses it for
		// that hand, and method_6075 then ends the use, which is what sends the strike.
		player.method_6122(class_1268.field_5808, new class_1799(ModItems.LASER_DESIGNATOR));
		ModItems.LASER_DESIGNATOR.method_7836(player.method_37908(), player, class_1268.field_5808);
		player.method_6075();
	}

	static <T> List<T> entities(class_1937 world, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Scans every entity in the world's own iteration order, so get(0) is the first match.
		for (class_1297 entity : world.method_27909()) {
			if (type.isInstance(entity)) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	private static class_2960 id(String path) {
		return class_2960.method_60655(AirStrikeWarfare.MOD_ID, path);
	}

	@Test
	void modStartRegistersContent() {
		// The check uses assertSame: the registry must return the very object the mod stored in
		// its static fields.
		assertSame(ModSounds.MISSILE_LAUNCH, class_7923.field_41172.method_63535(id("missile_launch")));
		assertSame(ModSounds.MISSILE_IMPACT_EXPLOSION, class_7923.field_41172.method_63535(id("missile_impact_explosion")));
		assertSame(ModSounds.STRIKE_AIRCRAFT_ENGINE, class_7923.field_41172.method_63535(id("strike_aircraft_engine")));
		assertSame(ModSounds.A10_CANNON, class_7923.field_41172.method_63535(id("a10_cannon")));
		assertSame(ModItems.LASER_DESIGNATOR, class_7923.field_41178.method_63535(id("laser_designator")));
		assertSame(ModEntities.MISSILE, class_7923.field_41177.method_63535(id("missile")));
		assertSame(ModEntities.STRIKE_AIRCRAFT, class_7923.field_41177.method_63535(id("strike_aircraft")));
		assertSame(ModEntities.A10_WARTHOG, class_7923.field_41177.method_63535(id("a10_warthog")));
		List<Object> tabItems = new ArrayList<>();
		// The tab's items are compared in order, so the designator must stay first and the
		// missile, strike aircraft and A-10 must follow in that order.
		class_7923.field_44687.method_63535(id("general")).method_47313().forEach(stack -> tabItems.add(stack.method_7909()));
		assertEquals(List.of(ModItems.LASER_DESIGNATOR, ModItems.MISSILE, ModItems.STRIKE_AIRCRAFT, ModItems.A10_WARTHOG), tabItems);
		// The tab title is checked as its translation key string.
		assertEquals("itemGroup.air-strike-warfare.general",
			class_7923.field_44687.method_63535(ModCreativeTabs.AIR_STRIKE_TAB.value()).method_7737().getString());
	}

	@Test
	void releasingOnABlockSendsTheChosenStrikeAndAMissLocksNothing() {
		class_3218 world = floorWorld();
		class_3222 player = player(world, "pilot", 0.5, 0.5, 90.0F);
		useAndRelease(player);
		// The first use is in the default missile mode, so it spawns a StrikeAircraftEntity.
		StrikeAircraftEntity aircraft = entities(world, StrikeAircraftEntity.class).get(0);
		// The offset runs from the targeted block top under the player to the aircraft's spawn
		// point.
		class_243 offset = aircraft.method_19538().method_1020(new class_243(0.5, 65.0, 0.5));
		double horizontal = Math.hypot(offset.field_1352, offset.field_1350);
		// The spawn must be 132 to 148 blocks out horizontally and 59.5 to 64.5 blocks above the
		// target.
		assertTrue(horizontal >= 132.0 && horizontal <= 148.0, "distance " + horizontal);
		assertTrue(offset.field_1351 >= 59.5 && offset.field_1351 <= 64.5, "altitude " + offset.field_1351);
		// Flying along its velocity passes over the target.
		assertTrue(aircraft.method_18798().method_1029().method_1026(offset.method_1029()) < -0.9);

		// The mode is set directly on the server, bypassing the packet; the next use must then
		// spawn an A10WarthogEntity.
		StrikeModeManager.set(player, StrikeMode.A10_GUN_RUN);
		useAndRelease(player);
		assertEquals(1, entities(world, A10WarthogEntity.class).size());

		player.method_36457(-90.0F);
		useAndRelease(player);
		// Aiming straight up hits nothing, so the world still holds only the aircraft and the A-10
		// from the two earlier uses.
		assertEquals(2, world.method_27909().size());
		assertEquals("[ERROR] NO TARGET LOCKED", player.messages.get(0).getString());
		assertEquals(1, world.sounds.size());

		List<class_2561> tooltip = new ArrayList<>();
		// Only the first tooltip line is checked, and it comes back as its translation key.
		ModItems.LASER_DESIGNATOR.method_67187(new class_1799(ModItems.LASER_DESIGNATOR), null, null, tooltip::add, null);
		assertEquals("item.air-strike-warfare.laser_designator.tooltip", tooltip.get(0).getString());
	}

	@Test
	void strikeModeChosenOnTheClientCrossesAsBytesAndWraps() {
		class_3222 player = player(floorWorld(), "gunner", 0.5, 0.5, 90.0F);
		// connect must come first: it ties ClientPlayNetworking.send to this server player, whose
		// mode the server handler then updates.
		ClientPlayNetworking.connect(player);
		ClientPlayNetworking.send(new SetStrikeModePayload(StrikeMode.A10_GUN_RUN.ordinal()));
		assertEquals(StrikeMode.A10_GUN_RUN, StrikeModeManager.get(player));
		// The mode crosses as an int index. Out-of-range values such as -2 and 7 must land on a
		// valid mode rather than fail.
		ClientPlayNetworking.send(new SetStrikeModePayload(-2));
		assertEquals(StrikeMode.MISSILE_STRIKE, StrikeModeManager.get(player));
		ClientPlayNetworking.send(new SetStrikeModePayload(7));
		assertEquals(StrikeMode.A10_GUN_RUN, StrikeModeManager.get(player));
	}

	@Test
	void missileStrikeReleasesAtTick52AndItsImpactReachesEveryPlayer() {
		class_3218 world = floorWorld();
		MinecraftServer server = new MinecraftServer(world);
		class_3222 caller = player(world, "caller", 0.5, 0.5, 90.0F);
		// A second player 10 blocks away, looking level, shows that the impact packet reaches
		// players other than the caller.
		class_3222 other = player(world, "other", 10.5, 0.5, 0.0F);
		useAndRelease(caller);
		StrikeAircraftEntity aircraft = entities(world, StrikeAircraftEntity.class).get(0);
		// This stays -1 until the first tick on which a missile exists.
		int releasedAt = -1;
		for (int tick = 1; tick <= 200; tick++) {
			server.tick();
			if (releasedAt < 0 && !entities(world, MissileEntity.class).isEmpty()) {
				// The value comes from the aircraft's own field_6012, not from the loop counter,
				// so 52 is measured on the aircraft.
				releasedAt = aircraft.field_6012;
			}
			// The aircraft must still exist at tick 127 and be gone by tick 200, which bounds its
			// lifetime.
			if (tick == 127) {
				assertFalse(aircraft.method_31481());
			}
		}
		assertEquals(52, releasedAt);
		assertTrue(aircraft.method_31481());
		assertTrue(entities(world, MissileEntity.class).isEmpty());

		// There is exactly one impact, of power 9 with fire, centred within 4 blocks of the
		// targeted block top.
		assertEquals(1, world.explosions.size());
		class_1937.Explosion explosion = world.explosions.get(0);
		assertEquals(9.0F, explosion.power());
		assertTrue(explosion.fire());
		assertTrue(explosion.center().method_1022(new class_243(0.5, 65.0, 0.5)) < 4.0, "impact at " + explosion.center());
		// Each connection keeps every packet sent to it. Both players must hold exactly one
		// ImpactExplosionPayload, with the same centre and power as the world explosion.
		for (class_3222 player : List.of(caller, other)) {
			List<ImpactExplosionPayload> impacts = new ArrayList<>();
			player.field_13987.sent.forEach(packet -> {
				if (packet instanceof ImpactExplosionPayload payload) {
					impacts.add(payload);
				}
			});
			assertEquals(List.of(new ImpactExplosionPayload(explosion.center(), 9.0F)), impacts);
		}
		assertFalse(world.sounds.isEmpty());
		// Holes around the impact together with nothing left standing on the floor show that
		// debris was both thrown and cleared.
		assertTrue(countAirAroundImpact(world, explosion.center()) > 0);
		assertEquals(0, countBlocksOnTheFloor(world));
	}

	/** Debris leaves holes in the floor even after the falling blocks have landed and gone. */
	private static int countAirAroundImpact(class_1937 world, class_243 center) {
		int holes = 0;
		// method_49638 takes the block that contains the centre; the scan covers the 11 by 11
		// square around it at floor level.
		class_2338 middle = class_2338.method_49638(center);
		for (int x = -5; x <= 5; x++) {
			for (int z = -5; z <= 5; z++) {
				if (world.method_8320(new class_2338(middle.method_10263() + x, 64, middle.method_10260() + z)).method_26215()) {
					holes++;
				}
			}
		}
		return holes;
	}

	/** The debris is destroyed where it lands, so it leaves no block on the floor. */
	private static int countBlocksOnTheFloor(class_1937 world) {
		int blocks = 0;
		for (int x = -24; x <= 24; x++) {
			for (int z = -24; z <= 24; z++) {
				// This checks y 65, one above the floor, across the whole floor square; any
				// non-air block there is debris that stayed.
				if (!world.method_8320(new class_2338(x, 65, z)).method_26215()) {
					blocks++;
				}
			}
		}
		return blocks;
	}

	@Test
	void a10MakesTwentyFourBurstsAlongTheLineAndLeavesAtTick158() {
		class_3218 world = floorWorld();
		MinecraftServer server = new MinecraftServer(world);
		class_3222 player = player(world, "spotter", 0.5, 0.5, 90.0F);
		StrikeModeManager.set(player, StrikeMode.A10_GUN_RUN);
		useAndRelease(player);
		A10WarthogEntity a10 = entities(world, A10WarthogEntity.class).get(0);
		// 157 ticks must leave the A-10 alive and the 158th must remove it, which pins its
		// departure to exactly that tick.
		for (int tick = 1; tick < 158; tick++) {
			server.tick();
		}
		assertFalse(a10.method_31481());
		server.tick();
		assertTrue(a10.method_31481());

		assertEquals(24, world.explosions.size());
		class_243 forward = a10.method_18798().method_1029();
		class_243 target = new class_243(0.5, 65.0, 0.5);
		// This is each burst's signed distance from the target along the A-10's heading. The first
		// lands 27.6 blocks before the target and the last 27.6 past it, so the 24 bursts span
		// 55.2 blocks, which is 2.4 apart if evenly spread (55.2 / 23).
		double first = world.explosions.get(0).center().method_1020(target).method_1026(forward);
		double last = world.explosions.get(23).center().method_1020(target).method_1026(forward);
		assertEquals(-27.6, first, 1.0E-6);
		assertEquals(27.6, last, 1.0E-6);
		for (class_1937.Explosion explosion : world.explosions) {
			// Gun bursts are far weaker than the missile's 9 and start no fire.
			assertEquals(1.85F, explosion.power());
			assertFalse(explosion.fire());
		}
	}

	@Test
	void soundReachesEachPlayerAfterItsTravelTime() {
		class_3218 world = new class_3218(3L);
		MinecraftServer server = new MinecraftServer(world);
		// Every player stands at y 65 like the source, so each distance is just the x coordinate:
		// 0, 100, 300 and 50.
		class_3222 near = player(world, "near", 0.0, 0.0, 0.0F);
		class_3222 far = player(world, "far", 100.0, 0.0, 0.0F);
		class_3222 outOfRange = player(world, "outOfRange", 300.0, 0.0, 0.0F);
		class_3222 leaving = player(world, "leaving", 50.0, 0.0, 0.0F);
		SpatialSoundManager.playFromSource(world, new class_243(0.0, 65.0, 0.0), ModSounds.MISSILE_LAUNCH, class_3419.field_15250, 8.5F, 1.0F);
		// This player is removed after the sound starts but before any tick. At 50 blocks it would
		// be due after round(50 / 17) = 3 ticks, yet it must never receive the sound, so delivery
		// has to skip players no longer in the world.
		leaving.method_31472();
		server.tick();
		// A player at the source gets the packet on the first tick, and it carries the source
		// position, not the player's own.
		assertEquals(1, near.field_13987.sent.size());
		class_2767 packet = (class_2767) near.field_13987.sent.get(0);
		assertSame(ModSounds.MISSILE_LAUNCH, packet.sound().comp_349());
		assertEquals(new class_243(0.0, 65.0, 0.0), new class_243(packet.x(), packet.y(), packet.z()));
		// round(100 / 17) = 6 ticks of delay: heard on the 7th tick.
		for (int tick = 2; tick <= 6; tick++) {
			server.tick();
		}
		assertTrue(far.field_13987.sent.isEmpty());
		server.tick();
		assertEquals(1, far.field_13987.sent.size());
		// Thirty more ticks reach tick 37, well past round(300 / 17) = 18, so silence at 300
		// blocks comes from range, not from delay.
		for (int tick = 0; tick < 30; tick++) {
			server.tick();
		}
		assertTrue(outOfRange.field_13987.sent.isEmpty());
		assertTrue(leaving.field_13987.sent.isEmpty());
	}

	@Test
	void strikeRouteChunksStayForcedWhileAnyStrikeUsesThem() {
		class_3218 world = new class_3218(5L);
		// Chunk 3 is forced apart from any strike, and it must survive every strike's release.
		world.method_17988(3, 0, true);
		class_243 east = new class_243(1.0, 0.0, 0.0);
		// The arguments are the start, the heading east, the target and no owner. Creating the
		// aircraft forces its route at once, with no tick.
		StrikeAircraftEntity first = new StrikeAircraftEntity(world, new class_243(8.0, 80.0, 8.0), east, new class_243(150.0, 64.0, 8.0), null);
		// 128 ticks at 2.2 per tick: 281.6 blocks of route, chunks 0 to 18 along z chunk 0.
		assertEquals(19, world.method_17984().size());
		StrikeAircraftEntity second = new StrikeAircraftEntity(world, new class_243(200.0, 80.0, 8.0), east, new class_243(300.0, 64.0, 8.0), null);
		// The second route runs from x 200 to 481.6, which covers chunks 12 to 30. Its union with
		// chunks 0 to 18 is chunks 0 to 30, giving 31 entries.
		assertEquals(31, world.method_17984().size());

		first.method_31472();
		// Dropping the first aircraft leaves the second's 19 chunks plus chunk 3, which lay only
		// on the first route, for 20 in all. Chunk 12 stays because the second still uses it; with
		// z chunk 0, the key checked is just the x chunk number.
		assertEquals(20, world.method_17984().size());
		assertTrue(world.method_17984().contains(12L));
		assertTrue(world.method_17984().contains(3L));
		second.method_31472();
		// With both aircraft gone, only the separately forced chunk 3 is left.
		assertEquals(1, world.method_17984().size());
		assertTrue(world.method_17984().contains(3L));

		// A strike still in flight when the server stops lets go of its route before the world is saved.
		new StrikeAircraftEntity(world, new class_243(8.0, 80.0, 8.0), east, new class_243(150.0, 64.0, 8.0), null);
		new MinecraftServer(world).stop();
		assertEquals(Set.of(3L), world.method_17984());
	}
}
