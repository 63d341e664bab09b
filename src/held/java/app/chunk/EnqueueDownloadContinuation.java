/*
 * Resumption frame for DownloadEnqueuer.enqueueDownload. It holds the label, the last result and
 * two mutable slots, and on resume it calls enqueueDownload on owner2 with itself as the
 * continuation.
 */
package app.chunk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import assetdownload.ExamAssetRequest;

import app.coroutines.Results;

import app.suspension.CoroutineSingletons;

public final class EnqueueDownloadContinuation extends ContinuationImpl {
    /**
     * Fixed at construction; this is the instance that gets resumed.
     */
    public final DownloadEnqueuer owner2;
    public int label;
    public Object result;
    /**
     * Public mutable slots that this class never sets; owner2 is the only reference fixed at
     * construction.
     */
    public DownloadEnqueuer owner;
    public ExamAssetRequest provider;

    public EnqueueDownloadContinuation(DownloadEnqueuer downloadEnqueuer, Continuation continuation2) {
        super(continuation2);
        this.owner2 = downloadEnqueuer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption of the stored label.
        this.label |= Integer.MIN_VALUE;
        Object enqueueDownload = this.owner2.enqueueDownload(null, this);
        return enqueueDownload == CoroutineSingletons.COROUTINE_SUSPENDED ? enqueueDownload : Results.box(enqueueDownload);
    }
}
