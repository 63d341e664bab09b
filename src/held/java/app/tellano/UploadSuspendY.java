/*
 * Continuation frame for the emitter's emitJourneyWithPayload_IoAF18A, called again with a null
 * argument and this frame.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import sytarel.analytics.events.GuideType;

public final class UploadSuspendY extends ContinuationImpl {
    /**
     * guideType and savedEmitter are not written in this class.
     */
    public GuideType guideType;
    public JourneyEmitter savedEmitter;
    public final JourneyEmitter emitter;
    public Object result;
    public int label;

    public UploadSuspendY(JourneyEmitter journeyEmitter, Continuation continuationImpl) {
        super(continuationImpl);
        this.emitter = journeyEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever the emitter returns is passed up unboxed.
        return this.emitter.emitJourneyWithPayload_IoAF18A(null, this);
    }
}
