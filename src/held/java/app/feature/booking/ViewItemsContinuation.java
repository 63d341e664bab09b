package app.feature.booking;

import androidx.camera.view.v_2;
import app.coroutines2.Continuation2;
import app.face.result.AnalysisInput;
import intrinsics.CoroutineSingletons;
import java.util.Collection;
import java.util.Iterator;
import result.Result;

/** Continuation state for {@code v_2.s}. */
public final class ViewItemsContinuation extends Continuation2 {
    public final v_2 owner;
    public v_2 savedTarget;
    public AnalysisInput savedInput;
    public Collection savedItems;
    /**
     * Together with savedItems, this lets the loop in s continue from the same element after a
     * suspension.
     */
    public Iterator iterator;
    public Object result;
    public int label;

    public ViewItemsContinuation(v_2 owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so s reads its state from here rather than from the null
        // argument.
        label |= Integer.MIN_VALUE;
        Object res = owner.s(null, this);
        // The suspension marker is returned unwrapped; any other value is wrapped in a Result.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : new Result(res);
    }

}
