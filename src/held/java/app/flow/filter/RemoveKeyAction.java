package app.flow.filter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Preferences edit block that removes a single key. The editor is bound when create is called.
 */
public final class RemoveKeyAction extends Mq.h_2 implements Function2 {

    public final String key;
    public Object editor;

    public RemoveKeyAction(String str, Continuation continuation) {
        super(2, continuation);
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoveKeyAction removeKeyAction = new RemoveKeyAction(this.key, continuation);
        // Each call to create gets a fresh instance with its own editor, so instances are not
        // shared between edits.
        removeKeyAction.editor = obj;
        return removeKeyAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveKeyAction) create((g3.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Lq.a_2 coroutineSingletons = Lq.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure before any edit is made.
        android.support.v4.media.session.f_2.R(result);
        g3.b_2 preferences = (g3.b_2) this.editor;
        g3.e_2 preferenceKey = new g3.e_2(this.key);
        // Called before remove; the removal then goes through the editor's own map.
        preferences.b();
        preferences.a.remove(preferenceKey);
        return Unit.INSTANCE;
    }
}
