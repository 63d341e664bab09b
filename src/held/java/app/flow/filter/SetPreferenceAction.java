package app.flow.filter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Preferences edit block that stores a string value under a key. The editor is bound when create
 * is called.
 */
public final class SetPreferenceAction extends Mq.h_2 implements Function2 {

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
        // A fresh instance per create keeps separate edits from sharing an editor.
        setPreferenceAction.editor = obj;
        return setPreferenceAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetPreferenceAction) create((g3.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Lq.a_2 coroutineSingletons = Lq.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before any write is made.
        android.support.v4.media.session.f_2.R(result);
        g3.b_2 preferences = (g3.b_2) this.editor;
        // Writes the value under a string preference key built from the stored key.
        preferences.d(new g3.e_2(this.key), this.value);
        return Unit.INSTANCE;
    }
}
