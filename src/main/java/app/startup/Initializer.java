/*
 * Contract for startup components: dependencies lists classes AppInitializer creates first and
 * must not be null, and create's result is cached.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer {
    List dependencies();

    Object create(Context context);
}
