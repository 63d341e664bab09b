/*
 * Resumes WebPageDownloader.download with a null argument and this continuation, after saving the
 * resumed value in result.
 */
package app.dashboard.repository;

public final class DownloadContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final WebPageDownloader downloader;
    public app.dashboard.repository.WebPageDownloader savedDownloader;

    public DownloadContinuation(WebPageDownloader webPageDownloader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.downloader = webPageDownloader;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Unlike the wrapping variants, the downloader's return value goes back untouched, whether
        // it is a suspension marker or a final value.
        return this.downloader.download(null, this);
    }
}
