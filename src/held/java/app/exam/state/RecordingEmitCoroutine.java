/*
 * Continuation for flowMapper.emit: on resume it stores the value, sets the top bit of label and
 * calls emit again with a null value and itself.
 */
package app.exam.state;

import A8.P_2;

import kotlin.coroutines.Continuation;

// Suspend state for the collector's emit call.
public final class RecordingEmitCoroutine extends Mq.c_2 {
    public final P_2 flowMapper;
    public Object result;
    public int label;

    public RecordingEmitCoroutine(P_2 flowMapper, Continuation continuation) {
        super(continuation);
        this.flowMapper = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Unlike the exam-state continuations here, whatever emit returns goes back as is, with no
        // wrapping.
        return this.flowMapper.emit(null, this);
    }
}
