// Stand-in for the identity-verification SDK's face detector (com.ixsafen.android.sdk.capture), which no
// registry here serves: only the failure hand-over that the app's merged failure listener calls.
package com.ixsafen.android.sdk.capture.detector.face;

import io.reactivex.rxjava3.core.SingleEmitter;

public final class FaceDetectorGoogle {
    /** A failed detection: the failure goes to the detection's waiting emitter. */
    public static void d(FaceDetectorGoogle detector, SingleEmitter<?> emitter, Exception exception) {
        emitter.tryOnError(exception);
    }
}
