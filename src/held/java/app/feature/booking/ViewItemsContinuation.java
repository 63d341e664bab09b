/*
 * Resumes v_2.s by storing the resume value, flagging label and calling s with null and this
 * object. The other public fields are never written here and stay null until other code sets them.
 */
package app.feature.booking;

import androidx.camera.view.v_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.face.result.AnalysisInput;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.Collection;
import java.util.Iterator;
import app.coroutines.Results;

/** Continuation state for {@code v_2.s}. */
public final class ViewItemsContinuation extends ContinuationImpl {
    public final v_2 owner;
    public v_2 savedTarget;
    public AnalysisInput savedInput;
    public Collection savedItems;
    public Iterator iterator;
    public Object result;
    public int label;

    public ViewItemsContinuation(v_2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so a label of 2 becomes Integer.MIN_VALUE | 2.
        label |= Integer.MIN_VALUE;
        Object res = owner.s(null, this);
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Results.box(res);
    }

}
