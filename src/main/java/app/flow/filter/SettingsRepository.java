/*
 * Stores and reads string settings in one shared preferences DataStore named "settingPrefs". put
 * and remove each run a one-shot edit action that sets or deletes one key, while observe wraps the
 * store's data flow with a key. Every call reaches the store through Companion.getPreferences with
 * the saved Context.
 */
package app.flow.filter;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.properties.ReadOnlyProperty;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.flow.Flow;

import settings.ConnectCodeStore;

public final class SettingsRepository implements ConnectCodeStore {
    /**
     * The store has no corruption handler and no migrations, and runs in a scope on the IO
     * dispatcher with a SupervisorJob, so one failed job in that scope does not cancel the others.
     */
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> settingsDataStore = PreferenceDataStoreDelegateKt.preferencesDataStore(
            "settingPrefs", null, context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    // After the store: the holder's delegate reads it when the holder's class loads.
    public static final PreferencesHolder Companion = new PreferencesHolder();
    public final Context context;

    public SettingsRepository(Context context) {
        this.context = context;
    }

    public final Object remove(String str, Continuation continuation) {
        DataStore<Preferences> preferences = Companion.getPreferences(this.context);
        // The action is built with a null continuation as a template; edit calls it with a mutable
        // copy of the preferences, and the action's create makes a bound instance.
        Object edit = PreferencesKt.edit(preferences, new RemoveKeyAction(str, null), continuation);
        return edit == CoroutineSingletons.COROUTINE_SUSPENDED ? edit : Unit.INSTANCE;
    }

    /**
     * Returns right away without suspending; this method reads nothing itself.
     */
    public final PreferenceValueFlow observe(String str) {
        Flow data = Companion.getPreferences(this.context).getData();
        return new PreferenceValueFlow(data, str);
    }

    /**
     * Overwrites any existing string at that key; the edit either suspends or finishes with Unit.
     */
    public final Object put(String str, String str2, Continuation continuation) {
        DataStore<Preferences> preferences = Companion.getPreferences(this.context);
        Object edit = PreferencesKt.edit(preferences, new SetPreferenceAction(str, str2, null), continuation);
        return edit == CoroutineSingletons.COROUTINE_SUSPENDED ? edit : Unit.INSTANCE;
    }
}
