package app.binding.sytarel;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables, which only holds the camera preview view.
 */
public final class CameraPreviewBinding extends ViewDataBinding {
    public static final int NONE;
    public long dirtyFlags;

    public final PreviewView previewView;

    static {
        NONE = 0;
    }

    public CameraPreviewBinding(androidx.databinding.DataBindingComponent component, View view, PreviewView previewView) {
        // The 0 means this binding observes no LiveData fields.
        super(component, view, 0);
        this.previewView = previewView;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Accepts every variable id without storing anything.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
