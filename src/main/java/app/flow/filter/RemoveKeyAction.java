/*
 * Edit step for a DataStore edit that deletes one string key from the mutable preferences it
 * receives. The store calls invoke, which copies this action with those preferences bound as
 * editor and runs the body once. The body never suspends.
 */
package app.flow.filter;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoveKeyAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String key;
    public Object editor;

    public RemoveKeyAction(String str, Continuation continuation) {
        super(2, continuation);
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoveKeyAction removeKeyAction = new RemoveKeyAction(this.key, continuation);
        removeKeyAction.editor = obj;
        return removeKeyAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create is what attaches the editor, so calling invokeSuspend on the original, unbound
        // instance would find editor null.
        return ((RemoveKeyAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.editor;
        androidx.datastore.preferences.core.Preferences.Key<String> preferenceKey = PreferencesKeys.stringKey(this.key);
        // Fails if the preferences are already frozen, so the removal only works inside the edit
        // block; removing a key that is absent changes nothing.
        preferences.checkNotFrozen$datastore_preferences_core();
        preferences.getPreferencesMap$datastore_preferences_core().remove(preferenceKey);
        return Unit.INSTANCE;
    }
}
