/*
 * Carries AssetDownloader.downloadAssets across suspensions: invokeSuspend saves the resumed value
 * in result, marks label and calls downloadAssets again with this object, passing
 * COROUTINE_SUSPENDED straight through and wrapping any other return in a new Result.
 */
package app.asset.download;

import app.coroutines.Result;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines2.Continuation2;

import java.util.Collection;
import java.util.Iterator;

// Suspended state of AssetDownloader.downloadAssets.
public final class ResumingContinuation extends Continuation2 {
    public Object result;
    public AssetDownloader state;
    public int label;
    /**
     * iterator, items and pending are public, and nothing in this class writes them.
     */
    public Iterator iterator;
    public Collection items;
    public Collection pending;

    public final AssetDownloader delegate;

    public ResumingContinuation(AssetDownloader downloader, Continuation2 resumingContinuation) {
        super(resumingContinuation);
        this.delegate = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit while keeping the low bits, so label 2 becomes Integer.MIN_VALUE | 2.
        this.label |= Integer.MIN_VALUE;
        Object objDownloadAssets = this.delegate.downloadAssets(this);
        return objDownloadAssets == CoroutineSingletons.COROUTINE_SUSPENDED ? objDownloadAssets : new Result(objDownloadAssets);
    }
}
