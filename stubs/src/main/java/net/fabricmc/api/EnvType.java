// Stand-in for Fabric Loader: the physical side a class is meant for.
package net.fabricmc.api;

public enum EnvType {
	/**
	 * Only CLIENT is defined here; Fabric Loader's EnvType also has SERVER.
	 */
	CLIENT
}
