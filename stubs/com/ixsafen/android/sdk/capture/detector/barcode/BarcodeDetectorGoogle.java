// Stand-in for the identity-verification SDK's barcode detector (com.ixsafen.android.sdk.capture), which no
// registry here serves: only the failure hand-over that the app's merged failure listener calls.
package com.ixsafen.android.sdk.capture.detector.barcode;

import io.reactivex.rxjava3.core.SingleEmitter;

public final class BarcodeDetectorGoogle {
    /** A failed detection: the failure goes to the detection's waiting emitter. */
    public static void a(BarcodeDetectorGoogle detector, SingleEmitter<?> emitter, Exception exception) {
        emitter.tryOnError(exception);
    }
}
