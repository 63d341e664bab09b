/*
 * Edit step that stores one string value under a string key in the mutable preferences handed to
 * it. Each invoke binds a fresh copy to those preferences and runs its body, which finishes
 * without suspending.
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

public final class SetPreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String key;
    public final String value;
    public Object editor;

    public SetPreferenceAction(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.key = str;
        this.value = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetPreferenceAction setPreferenceAction = new SetPreferenceAction(this.key, this.value, continuation);
        setPreferenceAction.editor = obj;
        return setPreferenceAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetPreferenceAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, this rethrows it before anything is written.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.editor;
        // Keys built from the same name are equal, so this replaces any earlier value and
        // addresses the same entry that RemoveKeyAction deletes.
        preferences.set(PreferencesKeys.stringKey(this.key), this.value);
        return Unit.INSTANCE;
    }
}
