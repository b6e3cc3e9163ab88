// Stand-in for Fabric API (data generation): the generator handed to a data generation entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

/**
 * Has no members, unlike Fabric API's.
 */
public class FabricDataGenerator {
}
