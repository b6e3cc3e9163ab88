// Stand-in for Fabric API (data generation): the `fabric-datagen` entrypoint type of fabric.mod.json.
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
	void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
