/*
 * Continuation frame for the uploader's uploadVideo_0E7RQCE; on resume it is called with two null
 * references, a zero long and this frame.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.flow.sittings.FlowType;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UploadSuspendC extends ContinuationImpl {
    /**
     * Apart from uploader, result and label, no field here is written by this class; the rest stay
     * null or zero unless other code sets them.
     */
    public FlowType journeyId;
    public Object savedAttempt;
    public Object savedResult;
    public Object savedSession;
    public String videoPath;
    public final TellaNoVideoUploader uploader;
    public Object result;
    public int label;
    public long durationMillis;
    public String contentType;
    public String fileName;
    public String savedValue;

    public UploadSuspendC(TellaNoVideoUploader tellaNoVideoUploader, Continuation continuationImpl) {
        super(continuationImpl);
        this.uploader = tellaNoVideoUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label 1 becomes -2147483647: the sign bit is added, the low bits kept.
        this.label |= Integer.MIN_VALUE;
        Object uploadVideo_0E7RQCE = this.uploader.uploadVideo_0E7RQCE(null, null, 0L, this);
        // Marker returned directly, otherwise boxed.
        return uploadVideo_0E7RQCE == CoroutineSingletons.COROUTINE_SUSPENDED ? uploadVideo_0E7RQCE : Results.box(uploadVideo_0E7RQCE);
    }
}
