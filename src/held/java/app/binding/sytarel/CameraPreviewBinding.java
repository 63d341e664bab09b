package app.binding.sytarel;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.databinding.r_2;

/**
 * Binding with no variables, which only holds the camera preview view.
 */
public final class CameraPreviewBinding extends r_2 {
    public static final int NONE;
    public long dirtyFlags;

    public final PreviewView previewView;

    static {
        NONE = 0;
    }

    public CameraPreviewBinding(androidx.databinding.f_2 component, View view, PreviewView previewView) {
        // The 0 means this binding observes no LiveData fields.
        super(0, view, component);
        this.previewView = previewView;
    }

    @Override
    public final boolean a0(int i, Object obj) {
        // Accepts every variable id without storing anything.
        return true;
    }

    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        G();
    }

    @Override
    public final boolean t(int i, int i2, Object obj) {
        return false;
    }
}
