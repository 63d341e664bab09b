/*
 * Binds one option row, with variant choosing both the layout and the view-model type. Variant 1
 * binds a button to a selectable option and observes its clickable and selected LiveData through
 * registration slots 0 and 1. Variant 0 binds a text row to a currency option and observes
 * nothing. Both variants share one dirty-flag word whose bit meanings differ by variant, a single
 * click listener created with this binding as its dispatcher, and a data field cast per variant.
 */
package app.binding6;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import app.view.click.ClickDispatcher;
import app.view.click.IndexedClickListener;
import app.currency.CurrencyOptionItemViewModel;
import ui.languagetest.selectable.SelectableOptionViewModel;
import adapters.ActivityExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shared binding for two layouts: variant 0 binds a {@link CurrencyOptionItemViewModel} to a text row,
 * any other variant binds a {@link SelectableOptionViewModel} to a button.
 */
public final class ChoiceBinding extends ViewDataBinding implements ClickDispatcher {
    /**
     * Fixed at construction, and every method branches on it, so both the bit layout of
     * mDirtyFlags and the type of data depend on it.
     */
    public final int variant;

    public long mDirtyFlags;

    /**
     * Holds a SelectableOptionViewModel when variant is non-zero and a CurrencyOptionItemViewModel
     * when it is 0. Methods cast it on that basis, so set it only through setVariable.
     */
    public Object data;

    public final TextView view;

    /**
     * Created once per binding with this binding as its ClickDispatcher. dispatchClick reads data
     * at click time, so the listener never has to be replaced when data changes.
     */
    public final View.OnClickListener listener;

    public ChoiceBinding(int variant, View view) {
        // The last argument is the number of observed-field slots: 2 for the button layout, which
        // registers LiveData in slots 0 and 1, and 0 otherwise.
        super(null, view, variant != 1 ? 0 : 2);
        this.variant = variant;
        if (variant == 1) {
            final Object[] bindings = ViewDataBinding.mapBindings(null, view, 1, null, null);
            // invalidateAll overwrites this at the end of the constructor.
            this.mDirtyFlags = -1;
            MaterialButton button = (MaterialButton) bindings[0];
            this.view = button;
            button.setTag(null);
            setRootTag(view);
            listener = new IndexedClickListener(1, 0, this);
            invalidateAll();
        } else {
            final Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, null);
            this.mDirtyFlags = -1;
            ((ConstraintLayout) bindings[0]).setTag(null);
            AppCompatTextView textView = (AppCompatTextView) bindings[1];
            this.view = textView;
            textView.setTag(null);
            setRootTag(view);
            listener = new IndexedClickListener(1, 0, this);
            invalidateAll();
        }
    }

    @Override
    public final void executeBindings() {
        if (variant != 0) {
            long dirtyFlags;
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            SelectableOptionViewModel data = (SelectableOptionViewModel) this.data;
            boolean isSelected = false;
            String dataOptionText = null;
            boolean isClickable;
            // flags: 0x1 clickable live data, 0x2 selected live data, 0x4 data, 0x8 full rebind
            if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is the clickable, data or full-rebind bit. Re-registering slot 0 moves the
                // observer to the new data's LiveData, or drops it when data is null, and
                // safeUnbox turns a null value into false.
                if ((dirtyFlags & 0xdL) != 0) {
                    LiveData clickableData = data != null ? data.isClickable() : null;
                    updateLiveDataRegistration(0, clickableData);
                    isClickable = ViewDataBinding.safeUnbox(clickableData != null ? (Boolean) clickableData.getValue() : null);
                } else {
                    isClickable = false;
                }
                // 0xe is the selected, data or full-rebind bit, and it is handled the same way
                // through slot 1.
                if ((dirtyFlags & 0xeL) != 0) {
                    LiveData selectedData = data != null ? data.isSelected() : null;
                    updateLiveDataRegistration(1, selectedData);
                    isSelected = ViewDataBinding.safeUnbox(selectedData != null ? (Boolean) selectedData.getValue() : null);
                }
                // The option text changes only with new data or a full rebind, mask 0xc.
                if ((dirtyFlags & 0xcL) != 0 && data != null) {
                    dataOptionText = data.getOptionText();
                }
            } else {
                isClickable = false;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                TextViewBindingAdapter.setText(this.view, dataOptionText);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                this.view.setSelected(isSelected);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // The third argument is the negation of isClickable.
                ActivityExtensions.bindClickListener((MaterialButton) this.view, (IndexedClickListener) listener, !isClickable);
            }
        }
        else {
            long dirtyFlags;
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            CurrencyOptionItemViewModel data = (CurrencyOptionItemViewModel) this.data;
            // flags: 0x1 data, 0x2 full rebind
            long textFlags = dirtyFlags & 0x3L;
            SpannableStringBuilder dataDisplayName = textFlags != 0 && data != null ? data.getDisplayName() : null;
            if (textFlags != 0) {
                TextViewBindingAdapter.setText(this.view, dataDisplayName);
            }
            // listener is final, so it is attached only on a full rebind and not when data
            // changes.
            if ((dirtyFlags & 0x2L) != 0) {
                this.view.setOnClickListener(listener);
            }
        }
    }

    /**
     * Handles slot 0, the clickable LiveData. Only field id 0 sets bit 0x1 and returns true, which
     * asks for a rebind.
     */
    public boolean onClickableChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void dispatchClick(int eventId, View callbackArg_0) {
        // A click that arrives before data is set does nothing.
        if (variant != 0) {
            SelectableOptionViewModel data = (SelectableOptionViewModel) this.data;
            if (data != null) {
                data.getOnOptionSelected().invoke(data);
            }
        }
        else {
            CurrencyOptionItemViewModel data = (CurrencyOptionItemViewModel) this.data;
            if (data != null) {
                // Clears the option's selection before passing its currency code to the parent
                // callback.
                data.setSelected(false);
                data.getParent().invoke(data.getCurrencyISO());
            }
        }
    }

    @Override
    public final void invalidateAll() {
        // The full-rebind bit is 0x8 for the button layout and 0x2 for the text row, matching the
        // masks in executeBindings.
        if (variant != 0) {
            synchronized (this) {
                mDirtyFlags = 8;
            }
            requestRebind();
        }
        else {
            synchronized (this) {
                mDirtyFlags = 2;
            }
            requestRebind();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (variant != 0) {
            // Each variant accepts only its own id: 101 for the button layout and 44 for the text
            // row. Other ids return false and leave data unchanged.
            if (101 == variableId) {
                data = (SelectableOptionViewModel) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(101);
                requestRebind();
            }
            else {
                variableSet = false;
            }
        }
        else {
            if (44 == variableId) {
                data = (CurrencyOptionItemViewModel) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(44);
                requestRebind();
            }
            else {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Variant 0 registers no LiveData, so no change can arrive for it.
        if (variant == 0) {
            return false;
        }
        if (localFieldId == 0) {
            LiveData clickableData = (LiveData) object;
            return onClickableChanged(fieldId);
        }
        if (localFieldId == 1) {
            MutableLiveData selectedData = (MutableLiveData) object;
            // Slot 1 is the selected LiveData, and only field id 0 sets bit 0x2.
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
}
