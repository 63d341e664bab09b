// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served): the detection
// model is not rebuilt; its client finds no face in any image.
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
