// Stand-in for ML Kit face detection's contour (com.google.mlkit:face-detection, not served): the
// points of one outline of a face.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import java.util.List;

public final class FaceContour {
    public static final int FACE = 1;

    private final List<PointF> points;

    FaceContour(int type, List<PointF> points) {
        this.points = points;
    }

    public List<PointF> getPoints() {
        return points;
    }
}
