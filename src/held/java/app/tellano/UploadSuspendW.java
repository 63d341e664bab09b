/*
 * Continuation frame for the emitter's emitJourneyWithTag_IoAF18A, re-entered with a null argument
 * and this frame on resume.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import sytarel.analytics.events.ScanIssueType;

public final class UploadSuspendW extends ContinuationImpl {
    /**
     * issueType and savedEmitter are not written by this class.
     */
    public ScanIssueType issueType;
    public JourneyEmitter savedEmitter;
    public final JourneyEmitter emitter;
    public Object result;
    public int label;

    public UploadSuspendW(JourneyEmitter journeyEmitter, Continuation continuationImpl) {
        super(continuationImpl);
        this.emitter = journeyEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The callee's result, suspension marker included, is returned without boxing.
        return this.emitter.emitJourneyWithTag_IoAF18A(null, this);
    }
}
