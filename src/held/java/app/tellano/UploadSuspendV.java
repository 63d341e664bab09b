/*
 * Continuation frame for the emitter's emitJourneyWithExtras_IoAF18A, re-called with a null
 * argument and this frame.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.Map;

public final class UploadSuspendV extends ContinuationImpl {
    /**
     * extras and savedEmitter are not set in this class.
     */
    public Map extras;
    public JourneyEmitter savedEmitter;
    public final JourneyEmitter emitter;
    public Object result;
    public int label;

    public UploadSuspendV(JourneyEmitter journeyEmitter, Continuation continuationImpl) {
        super(continuationImpl);
        this.emitter = journeyEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returned directly, with no check for the suspension marker and no boxing.
        return this.emitter.emitJourneyWithExtras_IoAF18A(null, this);
    }
}
