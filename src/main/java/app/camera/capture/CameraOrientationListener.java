package app.camera.capture;

import android.content.Context;
import android.view.OrientationEventListener;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;

import com.valviren.features.sytarel.camera.CameraFragment;

import kotlin.ranges.IntRange;

/**
 * Keeps the capture use case and the camera controller's target rotation in line with how the
 * device is physically held.
 */
public final class CameraOrientationListener extends OrientationEventListener {
    public final CameraFragment fragment;
    /** The surface rotation that the device's orientation gives, as last heard. */
    public int rotation;

    public CameraOrientationListener(CameraFragment cameraFragment, Context context) {
        super(context);
        this.fragment = cameraFragment;
    }

    @Override
    public final void onOrientationChanged(int degrees) {
        int i2;
        // -1 means no orientation is known, such as a device lying flat; the rotation is left as
        // it is.
        if (degrees == -1) {
            return;
        }
        // maps the device orientation in degrees to a surface rotation constant
        IntRange rotation90Range = CameraFragment.rotation90Range;
        int min90 = rotation90Range.getFirst();
        // Range bounds are inclusive. Angles outside all three ranges fall through to rotation 0,
        // and ranges are checked in the order 90, 180, 270, so overlaps go to the earlier one.
        if (degrees <= rotation90Range.getLast() && min90 <= degrees) {
            // The device angle runs opposite to surface rotation, so the 90-degree range gives
            // rotation 3 and the 270-degree range gives rotation 1.
            i2 = 3;
        } else {
            IntRange rotation180Range = CameraFragment.rotation180Range;
            int min180 = rotation180Range.getFirst();
            if (degrees <= rotation180Range.getLast() && min180 <= degrees) {
                i2 = 2;
            } else {
                IntRange rotation270Range = CameraFragment.rotation270Range;
                int min270 = rotation270Range.getFirst();
                if (degrees <= rotation270Range.getLast() && min270 <= degrees) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
            }
        }
        this.rotation = i2;
        CameraFragment cameraFragment = this.fragment;
        ImageCapture imageCapture = cameraFragment.imageCapture;
        if (imageCapture != null) {
            // CameraX's own setter turns the crop aspect ratio by the difference between the old
            // and new rotations (R8 had inlined it here).
            imageCapture.setTargetRotation(i2);
        }
        ImageAnalysis analysis = cameraFragment.camera;
        // The analysis use case is told only when its stored rotation actually changed, which
        // CameraX's setter checks.
        if (analysis != null) {
            analysis.setTargetRotation(i2);
        }
    }
}
