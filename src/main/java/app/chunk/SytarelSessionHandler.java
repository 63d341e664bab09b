/*
 * Concrete subclass that adds nothing and only passes its DownloadTask up.
 */
package app.chunk;

public final class SytarelSessionHandler extends SytarelSessionBase {
    public SytarelSessionHandler(DownloadTask downloadTask) {
        super(downloadTask);
    }
}
