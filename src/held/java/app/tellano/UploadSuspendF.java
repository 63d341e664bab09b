/*
 * Continuation frame for the creator's uploadAttempt, called with two null arguments and this
 * frame.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class UploadSuspendF extends ContinuationImpl {
    public Object result;
    public Object savedResult;
    public final TellaNoAttemptCreator creator;
    /**
     * fileName, journeyId and savedResult are never written in this class.
     */
    public String fileName;
    public String journeyId;
    public int label;

    public UploadSuspendF(TellaNoAttemptCreator tellaNoAttemptCreator, Continuation continuationImpl) {
        super(continuationImpl);
        this.creator = tellaNoAttemptCreator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returns whatever uploadAttempt gives, suspension marker included, with no boxing step.
        return this.creator.uploadAttempt(null, null, this);
    }
}
