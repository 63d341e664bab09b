/*
 * Binds a header layout made of a back button and a title to two variables: a click listener and a
 * title string. Each setter stores its value, sets its own bit in dirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock. It then updates only
 * the views whose bit, or the full-rebind bit, is set.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import listeners.ActionClickListener;
import app.binding.keys.ViewIds;

public final class BackHeaderBinding extends HeaderBinding
{
    /**
     * Passed to mapBindings so that the view with this id lands in slot 3 of the returned array;
     * the other slots come from the layout's binding tags.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    static
    {
        idMap.put(ViewIds.btn_back, 3);
    }
    public final AppCompatImageButton backButton;
    public ActionClickListener listenerWrapper;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * the full-rebind bit 0x4 alone.
     */
    public long dirtyFlags = -1L;

    public BackHeaderBinding(View view)
    {
        // mapBindings fills four slots for this layout, and the private constructor reads them by
        // fixed index.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, idMap));
    }

    private BackHeaderBinding(View view, Object[] bindings)
    {
        super(null, view, (LinearLayout) bindings[0], (AppCompatTextView) bindings[1]);
        final AppCompatImageView view3 = (AppCompatImageView) bindings[3];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.container.setTag(null);
        this.backButton = (AppCompatImageButton) bindings[2];
        this.backButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        // The first executeBindings then applies both the button listener and the title.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because every mask in executeBindings includes 0x4, so
            // this bit alone refreshes every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These are the same ids the setters pass to notifyPropertyChanged. Any other id returns
        // false and changes nothing, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (54 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (99 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setListener(View.OnClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        requestRebind();
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits inside the lock means a setter that runs during this
            // pass sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener listener = this.listener;
        String text = this.text;
        ActionClickListener listenerJavaLangObjectNullListenerWrapper = null;
        // Mask 0x5 is the listener bit or the full-rebind bit. For example, after only setText the
        // flags are 0x2, so this block and the button update are skipped and only the title is
        // set.
        if ((dirtyFlags & 0x5L) != 0) {
            // When listener is null the local stays null, and the button's click listener is
            // cleared below.
            if(listener != null) {
                // reuse one wrapper around the current listener
                if (this.listenerWrapper == null) {
                    this.listenerWrapper = new ActionClickListener(15);
                }
                this.listenerWrapper.value = listener;
                listenerJavaLangObjectNullListenerWrapper = this.listenerWrapper;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.backButton.setOnClickListener(listenerJavaLangObjectNullListenerWrapper);
        }
        // Mask 0x6 is the text bit or the full-rebind bit.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass registers zero observed fields, so no field change can trigger a rebind
        // here.
        return false;
    }

    // flag mapping
    //   flag 0 (0x1L): listener
    //   flag 1 (0x2L): text
    //   flag 2 (0x4L): full rebind
}
