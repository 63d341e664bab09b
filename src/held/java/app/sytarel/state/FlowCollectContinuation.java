/*
 * Carries the state of a suspended TestUseCase.execute call. When resumed, invokeSuspend records
 * the incoming value in result, sets the top bit of state, and calls execute again with itself as
 * the continuation. It passes the suspended marker back unchanged and any other value through
 * Results.box. Only result and state are written here; the other public fields are left for
 * execute.
 */
package app.sytarel.state;

import answers.AnswerState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import items.Item;
import app.exam.model.ResponseOverride;
import app.coroutines.Results;

import java.util.Iterator;

public final class FlowCollectContinuation extends ContinuationImpl {
    public ResponseOverride collector;
    public Iterator iterator;
    public EmptyList flow;
    public Item item;
    public String label2;
    public String name;
    public AnswerState session;
    public Object value;

    public Object result;
    public TestUseCase source;
    /**
     * Resuming ORs in Integer.MIN_VALUE, so a state of 2 becomes 0x80000002, read as -2147483646,
     * while the low bits still hold 2.
     */
    public int state;
    public final TestUseCase this$0;

    public FlowCollectContinuation(TestUseCase testUseCase, Continuation continuation) {
        super(continuation);
        this.this$0 = testUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.this$0.execute(null, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Results.box(outcome);
    }
}
