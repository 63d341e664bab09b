/*
 * String resource id whose text AppInitializer matches against metadata values to find Initializer
 * class names.
 */
package app.startup;

public abstract class StartupResourceIds {
    public static final int androidx_startup = 2132017194;
}
