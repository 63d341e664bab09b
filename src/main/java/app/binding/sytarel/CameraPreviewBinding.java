/*
 * Binds the camera layout's single PreviewView and tracks pending work in one dirty-flag field.
 * invalidateAll sets the field to 1 and requests a rebind. executeBindings resets it to 0 without
 * touching any view, and hasPendingBindings reports whether it is non-zero. Nothing is observed or
 * stored from variables, so setVariable accepts every id and onFieldChange ignores every change.
 */
package app.binding.sytarel;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

public final class CameraPreviewBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * Every overridden method reads and writes this under synchronized(this); the two-argument
     * constructor sets it directly.
     */
    public long dirtyFlags;

    public final PreviewView previewView;

    static {
        NONE = 0;
    }

    public CameraPreviewBinding(androidx.databinding.DataBindingComponent component, View view, PreviewView previewView) {
        super(component, view, 0);
        this.previewView = previewView;
    }

    /** Binds an inflated fragment_camera, as the proctoring module's mapper does (its case 2). */
    public CameraPreviewBinding(androidx.databinding.DataBindingComponent component, View view) {
        // mapBindings is asked for one view, and the first entry is cast to PreviewView, so the
        // cast fails if that view is of another type.
        this(component, view, (PreviewView) mapBindings(component, view, 1, null, null)[0]);
        // The -1 is replaced by 1 when invalidateAll runs at the end of this constructor.
        this.dirtyFlags = -1;
        this.previewView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /** Inflates fragment_camera, the camera screen's layout, and binds it. */
    public static CameraPreviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToParent) {
        // The layout is inflated without attaching and added to root by hand only when
        // attachToParent is true, so root must be non-null in that case.
        View view = inflater.inflate(com.valviren.R.layout.fragment_camera, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return new CameraPreviewBinding(null, view);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any id and stores nothing, unlike the list bindings here, which reject
        // every id but 46.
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
