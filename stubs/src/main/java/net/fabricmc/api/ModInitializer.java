// Stand-in for Fabric Loader: the `main` entrypoint type of fabric.mod.json.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
