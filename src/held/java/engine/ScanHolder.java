/*
 * Holds one AudioConfigProvider, received as audioRecorder and exposed as scanner.
 */
package engine;

import app.feature.auth.AudioConfigProvider;

public final class ScanHolder {
    public final AudioConfigProvider scanner;

    public ScanHolder(AudioConfigProvider audioRecorder) {
        this.scanner = audioRecorder;
    }
}
