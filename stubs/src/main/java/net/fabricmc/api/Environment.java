// Stand-in for Fabric Loader: marks a class or member as belonging to one side only.
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This annotation is kept at runtime here, whereas Fabric Loader's is kept only in class files.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Environment {
	EnvType value();
}
