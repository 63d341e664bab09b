/*
 * Binds a text view inside a frame to the text of a nullable TextWithNavigationState.
 * setTitleState stores the state, raises bit 1 and requests a rebind, while invalidateAll sets bit
 * 2. executeBindings takes and clears the bits under the lock and writes the text through
 * TextBindingAdapter when either bit is set. Both inflate and bind return a binding whose first
 * full pass is already requested.
 */
package app.dashboard.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import textbinding.TextBindingAdapter;
import app.scorecard.TextWithNavigationState;

public final class TitleTextBinding extends ViewDataBinding {

    /**
     * Bits: 1 means the state changed and 2 a full rebind. All access is guarded by this object's
     * lock.
     */
    public long dirtyFlags;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MaterialTextView titleView;

    @Nullable
    public TextWithNavigationState titleState;

    public static final int NO_ID = 0;

    /** Inflates view_card_panel_text_with_navigation; with attachToParent, its root is the parent's last child. */
    public static TitleTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToParent) {
        View view = inflater.inflate(app.events2.ReportLayouts.view_card_panel_text_with_navigation, root, attachToParent);
        if (attachToParent) {
            // LayoutInflater hands back the parent itself when attaching, so without this step the
            // binding would be built on the parent instead of the inflated view.
            view = root.getChildAt(root.getChildCount() - 1);
        }
        return bind(view);
    }

    /** Binds view_card_panel_text_with_navigation (the dashboard mapper's case 28, moved; the mapper calls it). */
    public static TitleTextBinding bind(View view) {
        // There are two slots: 0 is the frame root and 1 the text view.
        Object[] bindings = mapBindings(null, view, 2, null, null);
        TitleTextBinding binding = new TitleTextBinding(null, view, (FrameLayout) bindings[0], (MaterialTextView) bindings[1]);
        binding.dirtyFlags = -1L;
        binding.container.setTag(null);
        binding.titleView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public TitleTextBinding(DataBindingComponent bindingComponent, View root, FrameLayout container, MaterialTextView textView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.titleView = textView;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Id 97 takes a TextWithNavigationState, and any other id returns false.
        if (97 == variableId) {
            setTitleState((TextWithNavigationState) variable);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TextWithNavigationState titleState = this.titleState;
        String text = null;
        // For example, after setTitleState(s) the bits are 1, so the text view gets s.getText();
        // with a null state after invalidateAll, the bits are 2 and the adapter receives null.
        boolean validTitle = (dirtyFlags & 3) != 0 && titleState != null;
        if (validTitle) {
            text = titleState.getText();
        }
        if ((dirtyFlags & 3) != 0) {
                TextBindingAdapter.setText(this.titleView, text);
        }
    }

    public final void setTitleState(@Nullable TextWithNavigationState navigationState) {
        this.titleState = navigationState;
        synchronized (this) {
            // Bit 1 is the state change; notifyPropertyChanged(97) reports the variable.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits, and 2 passes the mask 3 test.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
