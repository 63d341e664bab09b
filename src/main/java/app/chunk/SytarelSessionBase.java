/*
 * Abstract base that holds the DownloadTask given at construction for its subclasses.
 */
package app.chunk;

public abstract class SytarelSessionBase {
    public final DownloadTask dependency;

    public SytarelSessionBase(DownloadTask downloadTask) {
        this.dependency = downloadTask;
    }
}
