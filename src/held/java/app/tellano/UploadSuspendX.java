/*
 * Continuation frame for the emitter's emitJourneyWithOptionalKey_IoAF18A; resume passes a null
 * argument and this frame.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import sytarel.analytics.events.ScanIssue;

public final class UploadSuspendX extends ContinuationImpl {
    /**
     * optionalKey, savedEmitter and scanIssue are never set here.
     */
    public String optionalKey;
    public JourneyEmitter savedEmitter;
    public ScanIssue scanIssue;
    public final JourneyEmitter emitter;
    public Object result;
    public int label;

    public UploadSuspendX(JourneyEmitter journeyEmitter, Continuation continuationImpl) {
        super(continuationImpl);
        this.emitter = journeyEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returned as is, with no marker check or boxing.
        return this.emitter.emitJourneyWithOptionalKey_IoAF18A(null, this);
    }
}
