/*
 * Wraps the app's private SharedPreferences file ES_LOCAL_STORAGE_TEMP and sets one 24-hour cache
 * lifetime shared by every instance.
 */
package app.events2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;

public final class LocalStorage {

    public static final StorageCompanion Companion;

    public static final long cacheDuration;

    static {
        Companion = new StorageCompanion();
        Duration.Companion budget = Duration.Companion;
        // 24 hours in milliseconds: 24 × 3,600,000 = 86,400,000.
        cacheDuration = TimeUnit.HOURS.toMillis(24);
    }

    public final SharedPreferences prefs;

    public LocalStorage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "ES_LOCAL_STORAGE_TEMP", 0);
        this.prefs = prefs;
    }
}
