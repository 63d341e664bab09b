// Stand-in for ML Kit face detection's detector (com.google.mlkit:face-detection, not served):
// without the detection model it finds no face, so each task completes with an empty list.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public final class FaceDetector {
    FaceDetector(FaceDetectorOptions options) {
    }

    public Task<List<Face>> process(InputImage image) {
        if (image == null) {
            return Tasks.forException(new IllegalArgumentException("image is null"));
        }
        return Tasks.forResult(Collections.<Face>emptyList());
    }
}
