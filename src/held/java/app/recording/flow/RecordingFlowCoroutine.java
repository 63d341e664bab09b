/*
 * Continuation for storeRecording: on resume it keeps the delivered value, sets the top bit of
 * label and calls storeRecording on the same store with two null arguments and itself as
 * continuation.
 */
package app.recording.flow;

import Fq.j;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Suspend state for RecordingStore.storeRecording.
public final class RecordingFlowCoroutine extends ContinuationImpl {
    public final RecordingStore recordingStore;
    public Object result;
    public int label;

    public RecordingFlowCoroutine(RecordingStore recordingStore, Continuation continuation) {
        super(continuation);
        this.recordingStore = recordingStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the step value held in the lower
        // bits.
        this.label |= Integer.MIN_VALUE;
        Object storeRecording = this.recordingStore.storeRecording(null, null, this);
        // COROUTINE_SUSPENDED is returned unchanged, so the caller sees that the call suspended;
        // any other result is returned wrapped in a new Fq.j.
        return storeRecording == Lq.a_2.COROUTINE_SUSPENDED ? storeRecording : new j(storeRecording);
    }
}
