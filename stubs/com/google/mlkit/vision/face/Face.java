// Stand-in for ML Kit face detection's result (com.google.mlkit:face-detection, not served): one
// face, its box, contours and head angles.
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * The real Face also has landmarks, a tracking id and smiling and eye-open probabilities, which
 * this one lacks.
 */
public final class Face {
    private final Rect boundingBox;
    private final SparseArray<FaceContour> contours;
    private final float headEulerAngleX;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;

    Face(Rect boundingBox, SparseArray<FaceContour> contours, float headEulerAngleX, float headEulerAngleY, float headEulerAngleZ) {
        this.boundingBox = boundingBox;
        this.contours = contours;
        this.headEulerAngleX = headEulerAngleX;
        this.headEulerAngleY = headEulerAngleY;
        this.headEulerAngleZ = headEulerAngleZ;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public FaceContour getContour(int contourType) {
        return contours.get(contourType);
    }

    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }
}
