package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.r_2;
import androidx.lifecycle.LifecycleOwner;

import componentresources.ComponentLayoutIds;
import app.ui.components.DialogContent;
import app.bindings.imagebutton.TwoButtonBinding;
import layouts.IncludedLayouts;

public final class FrameStateBindingImpl extends FrameStateBinding
{
    /**
     * The frame includes the two-button layout at slot 1.
     */
    public static final IncludedLayouts INCLUDES;

    public final TwoButtonBinding includedButtons;

    public long dirtyFlags;

    static {
        IncludedLayouts includes = new IncludedLayouts(2);
        INCLUDES = includes;
        includes.setIncludes(0, new String[] {"view_image_two_button"}, new int[] {1}, new int[] {ComponentLayoutIds.view_image_two_button});
    }

    public FrameStateBindingImpl(View root) {
        // Two slots: the root frame and the included two-button binding.
        this(root, r_2.o(root, 2,
                INCLUDES, null));
    }

    private FrameStateBindingImpl(View root, Object[] bindings)
    {
        super(null,
                root, (FrameLayout) bindings[0]);
        this.dirtyFlags = -1;
        this.layout.setTag(null);
        TwoButtonBinding includedButtons = (TwoButtonBinding) bindings[1];
        this.includedButtons = includedButtons;
        if (includedButtons != null) {
            // Makes this binding the parent of the included one, so the include's changes reach
            // this binding.
            includedButtons.m = this;
        }
        Z(root);
        k();
    }

    /**
     * Passes the lifecycle owner to the include so its lifecycle-tied observers work.
     */
    @Override
    public final void Y(LifecycleOwner owner) {
        super.Y(owner);
        this.includedButtons.Y(owner);
    }

    @Override
    public final boolean a0(int variableId, Object value) {
        boolean handled = true;
        if (11 == variableId) {
            this.setState((DialogContent) value);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void c() {
        // Take the pending dirty flags and reset them
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DialogContent content = this.state;
        // Mask 3 is 1 | 2: new content or a full rebind passes the content to the include.
        if ((3L & flags) != 0L) {
            this.includedButtons.setViewModel(content);
        }

        // The include always runs its own pending bindings after this pass.
        this.includedButtons.d();
    }

    @Override
    public final void setState(DialogContent content) {
        this.state = content;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.b( 11);
        this.G();
    }

    /**
     * Pending work counts here or in the include.
     */
    @Override
    public final boolean i() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includedButtons.i()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void k() {
        // Full rebind sets bit 2 and also forces the include to rebind.
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.includedButtons.k();
        this.G();
    }

    @Override
    public final boolean t(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        return changed;
    }
}
