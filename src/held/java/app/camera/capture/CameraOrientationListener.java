package app.camera.capture;

import converters.ByteBoolConverter;
import extensions.ActivityExtensions;
import camera.support.CameraController;

import android.content.Context;
import android.view.OrientationEventListener;

import androidx.camera.core.ImageCapture;

import com.valviren.features.sytarel.camera.CameraFragment;

import ranges.OrientationRange;

/**
 * Keeps the capture use case and the camera controller's target rotation in line with how the
 * device is physically held.
 */
public final class CameraOrientationListener extends OrientationEventListener {
    public final CameraFragment fragment;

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
        OrientationRange rotation90Range = CameraFragment.rotation90Range;
        int min90 = rotation90Range.min;
        // Range bounds are inclusive. Angles outside all three ranges fall through to rotation 0,
        // and ranges are checked in the order 90, 180, 270, so overlaps go to the earlier one.
        if (degrees <= rotation90Range.max && min90 <= degrees) {
            // The device angle runs opposite to surface rotation, so the 90-degree range gives
            // rotation 3 and the 270-degree range gives rotation 1.
            i2 = 3;
        } else {
            OrientationRange rotation180Range = CameraFragment.rotation180Range;
            int min180 = rotation180Range.min;
            if (degrees <= rotation180Range.max && min180 <= degrees) {
                i2 = 2;
            } else {
                OrientationRange rotation270Range = CameraFragment.rotation270Range;
                int min270 = rotation270Range.min;
                if (degrees <= rotation270Range.max && min270 <= degrees) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
            }
        }
        CameraFragment cameraFragment = this.fragment;
        ImageCapture imageCapture = cameraFragment.imageCapture;
        if (imageCapture != null) {
            // The old rotation is read before B() changes it, since the aspect ratio is turned by
            // the difference between the old and new values.
            int currentRotation = imageCapture.l();
            if (imageCapture.B(i2) && imageCapture.u != null) {
                int currentDegrees = ByteBoolConverter.rotationToDegrees(currentRotation);
                // Example: going from rotation 0 to rotation 1 gives |90 - 0| = 90 degrees, so the
                // ratio's width and height swap.
                imageCapture.u = ActivityExtensions.rotateAspectRatio(Math.abs(ByteBoolConverter.rotationToDegrees(i2) - currentDegrees), imageCapture.u);
            }
        }
        CameraController cameraController = cameraFragment.camera;
        // The controller is told only when its stored rotation actually changed, which avoids
        // repeated callbacks for small angle changes.
        if (cameraController != null && cameraController.updateTargetRotation(i2)) {
            cameraController.onTargetRotationChanged();
        }
    }
}
