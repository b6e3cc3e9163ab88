// Stand-in for Fabric Loader: a java agent that loads the mod as Fabric does. premain has the real
// Mixin library apply the mixin configs of fabric.mod.json to the game's and the mod's classes as
// they load; startGame calls the `main`, then `client` entrypoints, once per JVM.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class FabricAgent {
	private static final String MOD_JSON = "fabric.mod.json";
	private static boolean started;

	private FabricAgent() {
	}

	public static void premain(String agentArgs, Instrumentation instrumentation) {
		MixinBootstrap.init();
		// Without a side, "client" mixins are skipped with only a warning.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		JsonObject modJson = readModJson();
		if (modJson.has("mixins")) {
			// Fabric also accepts an object entry with a config and an environment, and skips a
			// config meant for the other side; here getAsString throws on such an entry, and every
			// listed config is added.
			for (JsonElement config : modJson.getAsJsonArray("mixins")) {
				Mixins.addConfiguration(config.getAsString());
			}
		}
		StandInMixinService service = (StandInMixinService) MixinService.getService();
		// Mixins are applied in the DEFAULT phase only; before it nothing is applied.
		service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = service.createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
					ProtectionDomain protectionDomain, byte[] classfileBuffer) {
				// Fabric's loader hands every class it defines to Mixin; here only classes under
				// the two package prefixes are transformed, so a mixin aimed at another package is
				// never applied.
				if (className == null || classBeingRedefined != null
						|| !(className.startsWith("net/minecraft/") || className.startsWith("com/renrilin/"))) {
					return null;
				}
				try {
					String name = className.replace('/', '.');
					byte[] result = transformer.transformClassBytes(name, name, classfileBuffer);
					return result == classfileBuffer ? null : result;
				} catch (Throwable t) {
					// The JVM drops what a ClassFileTransformer throws without a word.
					System.err.println("[FabricAgent] failed to transform " + className);
					t.printStackTrace();
					return null;
				}
			}
		});
	}

	/**
	 * Calls every `main` entrypoint's onInitialize, then every `client` entrypoint's
	 * onInitializeClient, the first time only (Fabric does it once per game start).
	 */
	public static synchronized void startGame() {
		if (started) {
			return;
		}
		started = true;
		JsonObject entrypoints = readModJson().getAsJsonObject("entrypoints");
		for (String name : entrypoints(entrypoints, "main")) {
			((ModInitializer) instantiate(name)).onInitialize();
		}
		for (String name : entrypoints(entrypoints, "client")) {
			((ClientModInitializer) instantiate(name)).onInitializeClient();
		}
	}

	/**
	 * Fabric also accepts an entrypoint object with an adapter and a value, or a Class::member
	 * reference; here each entry must be a plain class-name string, or getAsString or instantiate
	 * throws.
	 */
	private static List<String> entrypoints(JsonObject entrypoints, String key) {
		List<String> names = new ArrayList<>();
		if (entrypoints != null && entrypoints.has(key)) {
			JsonArray array = entrypoints.getAsJsonArray(key);
			for (JsonElement element : array) {
				names.add(element.getAsString());
			}
		}
		return names;
	}

	private static Object instantiate(String className) {
		try {
			// Fabric creates entrypoints through its own class loader and language adapter; here
			// the class must be visible to the system class loader and have a no-argument
			// constructor.
			return Class.forName(className, true, ClassLoader.getSystemClassLoader())
				.getDeclaredConstructor()
				.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create entrypoint " + className, e);
		}
	}

	private static JsonObject readModJson() {
		try (InputStream in = ClassLoader.getSystemResourceAsStream(MOD_JSON)) {
			if (in == null) {
				throw new IllegalStateException(MOD_JSON + " is not on the class path");
			}
			try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				return new JsonParser().parse(reader).getAsJsonObject();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + MOD_JSON, e);
		}
	}
}
