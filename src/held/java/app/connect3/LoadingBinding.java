/*
 * Data binding for a layout with a view flipper, a constraint layout, two text views, a button and
 * two included layouts. Variable changes from setVariable, full refreshes from invalidateAll and
 * LiveData changes from onFieldChange all OR bits into dirtyFlags under this object's lock and
 * then request a rebind. executeBindings takes and clears those bits, writes only to the views
 * whose masks match, and then flushes both included bindings. The included bindings receive the
 * same lifecycle owner and are checked and invalidated together with this one.
 */
package app.connect3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.imagebutton.ImageItemBinding;
import app.bindings.imagebutton.InputFieldBinding;
import app.click.ClickHandler;
import app.country.LayoutIds;
import app.connect2.ViewIds;
import app.links.ExternalLinkOpener;
import app.ui.components.FormFieldState;
import app.ui.components.ImageOneButtonState;
import app.view.listener.OnViewActionListener;

import com.google.android.material.button.MaterialButton;

public final class LoadingBinding extends ConstraintBinding implements OnViewActionListener {

    /**
     * Eight binding slots in total; the setIncludes calls below say which slot holds each included
     * layout's binding.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(8);
    public static final SparseIntArray SPARSE_IDS;
    public final ClickHandler clickHandler;
    /**
     * Bitmask of parts that need rebinding, read and written only inside synchronized(this): 0x80
     * is a full refresh, 0x20 the form state, 0x40 a retry request, and 0x1 and 0x2 the two
     * LiveData slots.
     */
    public long dirtyFlags;

    static {
        // Includes are keyed by the parent's slot: the view in slot 0 contains
        // view_image_one_button, whose binding lands in slot 6, and the view in slot 1 contains
        // view_boxed_text_input, whose binding lands in slot 5.
        INCLUDES.setIncludes(0, new String[]{"view_image_one_button"}, new int[]{6}, new int[]{LayoutIds.view_image_one_button});
        INCLUDES.setIncludes(1, new String[]{"view_boxed_text_input"}, new int[]{5}, new int[]{LayoutIds.view_boxed_text_input});
        SPARSE_IDS = new SparseIntArray();
        // The spinner is matched by view id rather than by a binding tag and is placed in slot 7.
        SPARSE_IDS.put(ViewIds.loading_spinner, 7);
    }

    public LoadingBinding(View view) {
        // mapBindings walks the view tree once and returns the eight-slot array that the private
        // constructor unpacks.
        this(view, ViewDataBinding.mapBindings(null, view, 8, INCLUDES, SPARSE_IDS));
    }

    // Receives the views mapped once from the layout.
    private LoadingBinding(View view, Object[] bindings) {
        // Slot order is 0 flipper, 1 constraint layout, 2 and 3 text views, 4 button, 5 and 6 the
        // included bindings.
        super(null, view, (MaterialButton) bindings[4], (ImageItemBinding) bindings[6], (ConstraintLayout) bindings[1], (InputFieldBinding) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (ViewFlipper) bindings[0]);
        ProgressBar loadingSpinner = (ProgressBar) bindings[7];
        // Starting at -1 marks every bit dirty, and the invalidateAll call at the end narrows the
        // word to 0x80.
        this.dirtyFlags = -1L;
        ((MaterialButton) this.button).setTag(null);
        ViewDataBinding viewDataBinding = (ImageItemBinding) this.boxedInput;
        if (viewDataBinding != null) {
            // Registering the included binding as contained routes its rebind requests through
            // this parent.
            setContainedBinding(viewDataBinding);
        }
        ((ConstraintLayout) this.layout).setTag(null);
        ViewDataBinding viewDataBinding2 = (InputFieldBinding) this.imageButton;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        ((AppCompatTextView) this.titleView).setTag(null);
        ((AppCompatTextView) this.subtitleView).setTag(null);
        ((ViewFlipper) this.viewFlipper).setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        // The handler is built once here but is attached to the button only when bit 0x80 is
        // processed.
        this.clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Passes the owner on to both included bindings, so their LiveData observation follows the
     * same lifecycle.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.imageButton.setLifecycleOwner(lifecycleOwner);
        this.boxedInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.view.listener.OnViewActionListener
    public final void onViewAction(int i, View view) {
    }

    /**
     * Returns true for ids 34, 80 and 101 and false for any other id, which tells ViewDataBinding
     * whether the variable belongs to this layout.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (variableId == 34) {
            // Variable 34 is only type-checked; nothing is bound to it here.
            ImageOneButtonState state = (ImageOneButtonState) value;
        } else if (80 == variableId) {
            // Bit 0x20 is tested only by the 0xa0 mask in executeBindings, so a new form state
            // refreshes just the included input field.
            uiState = (FormFieldState) value;

            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(80);
            requestRebind();
        } else {
            if (101 != variableId) {
                return false;
            }
            // Variable 101 accepts only null; any non-null value throws ClassCastException before
            // requestRetry runs.
            if (value != null) {
                throw new ClassCastException();
            }
            requestRetry();
        }
        return true;
    }

    /**
     * Example: right after invalidateAll j is 0x80, which passes every mask here (0xc3, 0xc1,
     * 0xc2, 0x80, 0xc0, 0xa0), so every view is written; after setVariable(80) alone j is 0x20, so
     * only setUiState runs.
     */
    @Override
    public final void executeBindings() {
        long j;
        int i = 0;
        // The bits are read and zeroed in one locked step, so a change that arrives during binding
        // marks the word dirty again and is not lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FormFieldState formState = uiState;
        long stateFlags = 0xa0L & j;

        if ((0xc3L & j) != 0) {
            if ((0xc1L & j) != 0) {
                // Passing null drops any LiveData observed in slot 0, and safeUnbox(null) yields
                // 0, so the flipper index used below is 0.
                updateLiveDataRegistration(0, null);
                i = ViewDataBinding.safeUnbox(null);
            }
            if ((0xc2L & j) != 0) {
                updateLiveDataRegistration(1, null);
            }
        }
        if ((0xc2L & j) != 0) {
            // Bits 0x2, 0x40 or 0x80 disable the button and clear both texts.
            button.setEnabled(false);
            TextViewBindingAdapter.setText(titleView, null);
            TextViewBindingAdapter.setText(subtitleView, null);
        }
        if ((j & 0x80L) != 0) {
            // The click handler is attached only on a full refresh (0x80), not on every rebind.
            button.setOnClickListener(clickHandler);
        }
        if ((j & 0xc0L) != 0) {
            // Bits 0x40 or 0x80 reset the included input's state to null.
            boxedInput.setState(null);
        }
        if (stateFlags != 0) {
            imageButton.setUiState(formState);
        }
        if ((j & 0xc1L) != 0) {
            // Bits 0x1, 0x40 or 0x80 pass index i and the flipper to
            // ExternalLinkOpener.setDisplayedChild.
            ExternalLinkOpener.setDisplayedChild(viewFlipper, i);
        }
        // Both included bindings are flushed on every pass, whatever bits were set.
        imageButton.executePendingBindings();
        boxedInput.executePendingBindings();
    }

    /**
     * Reports pending work if this binding's own bits are set or if either included binding has
     * pending bindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (imageButton.hasPendingBindings()) {
            return true;
        }
        if (boxedInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x80 instead of ORing into them, and invalidates both children
     * before scheduling a single rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        imageButton.invalidateAll();
        boxedInput.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches by observed slot: slots 0 and 1 are LiveData handled by onLabelChanged (bit 0x1)
     * and onStatusChanged (bit 0x2), slot 2 goes to onInputChanged (bit 0x4), and slot 3 sets bit
     * 0x8; an unknown slot or a field id other than 0 returns false, meaning nothing changed here.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        LiveData liveData;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return false;
                    }
                    InputFieldBinding imageButton = (InputFieldBinding) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8L;
                        }
                    } else {
                        return false;
                    }
                } else {
                    ImageItemBinding boxedInput = (ImageItemBinding) obj;
                    return onInputChanged(i2);
                }
            } else {
                liveData = (LiveData) obj;
                return onStatusChanged(i2);
            }
        } else {
            liveData = (LiveData) obj;
            return onLabelChanged(i2);
        }
        return true;
    }

    /**
     * Each of these helpers reacts only to field id 0 by ORing its own bit under the lock; a true
     * result from onFieldChange lets the library schedule the rebind.
     */
    public final boolean onInputChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onStatusChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLabelChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 makes the next executeBindings drop both LiveData slots, disable the button, clear
     * both texts, reset the input state and pass flipper index 0.
     */
    public final void requestRetry() {
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }
}
