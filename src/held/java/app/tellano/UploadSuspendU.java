/*
 * Continuation frame for the emitter's emitJourneyStart_IoAF18A, re-called with only this frame on
 * resume.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class UploadSuspendU extends ContinuationImpl {
    public JourneyEmitter savedEmitter;
    public final JourneyEmitter emitter;
    public Object result;
    public int label;

    public UploadSuspendU(JourneyEmitter journeyEmitter, Continuation continuationImpl) {
        super(continuationImpl);
        this.emitter = journeyEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Result returned as given, marker included, without boxing.
        return this.emitter.emitJourneyStart_IoAF18A(this);
    }
}
