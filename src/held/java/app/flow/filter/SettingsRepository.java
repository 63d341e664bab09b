package app.flow.filter;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import settings.ConnectCodeStore;

public final class SettingsRepository implements ConnectCodeStore {
    public static final PreferencesHolder Companion = new PreferencesHolder();
    /**
     * The store is static, so every SettingsRepository instance shares the single settingPrefs
     * store.
     */
    public static final f3.b_2 settingsDataStore = Dg.i_2.H("settingPrefs", null, 14);
    public final Context context;

    public SettingsRepository(Context context) {
        this.context = context;
    }

    public final Object remove(String str, Continuation continuation) {
        c3.i_2 preferences = PreferencesHolder.getPreferences(Companion, this.context);
        Object edit = preferences.a(new g3.g(new RemoveKeyAction(str, null), null), continuation);
        // On completion the result is Unit. The suspended marker passes through so the caller can
        // suspend.
        return edit == Lq.a_2.COROUTINE_SUSPENDED ? edit : Unit.INSTANCE;
    }

    public final PreferenceFlow observe(String str) {
        Flow data = PreferencesHolder.getPreferences(Companion, this.context).b();
        // Always uses variant 0, so the collector picks its first behaviour for this key.
        return new PreferenceFlow(data, str, 0);
    }

    public final Object put(String str, String str2, Continuation continuation) {
        c3.i_2 preferences = PreferencesHolder.getPreferences(Companion, this.context);
        Object edit = preferences.a(new g3.g(new SetPreferenceAction(str, str2, null), null), continuation);
        // Same rule as remove: pass the suspended marker through, and otherwise return Unit.
        return edit == Lq.a_2.COROUTINE_SUSPENDED ? edit : Unit.INSTANCE;
    }
}
