/*
 * Continuation frame for the uploader's deleteVideo_gIAlu_s, called again with a null first
 * argument and this frame on resume.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UploadSuspendB extends ContinuationImpl {
    public int label;
    public TellaNoVideoUploader savedUploader;
    public final TellaNoVideoUploader uploader;
    public Object result;

    public UploadSuspendB(TellaNoVideoUploader tellaNoVideoUploader, Continuation continuationImpl) {
        super(continuationImpl);
        this.uploader = tellaNoVideoUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Top bit on, lower bits kept: label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object deleteVideo_gIAlu_s = this.uploader.deleteVideo_gIAlu_s(null, this);
        // Suspension marker as is, any other value boxed.
        return deleteVideo_gIAlu_s == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteVideo_gIAlu_s : Results.box(deleteVideo_gIAlu_s);
    }
}
