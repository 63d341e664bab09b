/*
 * Binds a ConnectCodeDialog to a message text and two buttons. setState stores the dialog, sets
 * dirty bit 1 and schedules a rebind. invalidateAll replaces the flags with bit 2. executeBindings
 * takes and clears the flags, writes getTitleText to messageText when either bit is set, and
 * attaches the two click listeners only on bit 2. Clicks come back through onItemClick, which runs
 * the dialog's first or second button callback depending on which listener fired.
 */
package app.binding5;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.view.click.IndexedClickListener;
import app.ui.preflight.ConnectCodeDialog;
import app.listener.OnItemClickListener;
import app.binding4.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

public final class ConnectCodeBindingImpl extends ConnectCodeBinding implements OnItemClickListener
{
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags;

    public final IndexedClickListener previousClickListener;

    public final IndexedClickListener nextClickListener;

    static {
        SparseIntArray viewIdsLocal = new SparseIntArray();
        VIEW_IDS = viewIdsLocal;
        // Views without a binding tag are found by id. The inner LinearLayout goes into slot 4 of
        // the bindings array.
        viewIdsLocal.put(ViewIds.cv_connect_code_inner, 4);
    }

    public ConnectCodeBindingImpl(View root) {
        // Five slots: 0 to 3 are the tagged views passed to the base constructor, and 4 is the
        // inner layout found through VIEW_IDS.
        this(root, ViewDataBinding.mapBindings(null, root, 5,
                null, VIEW_IDS));
    }

    private ConnectCodeBindingImpl(View root, Object[] bindings)
    {
        // Slot 0 is the root FrameLayout, 1 the message text, 2 previous and 3 next. The slot
        // order differs from the parameter order, so these indexes must change with the layout's
        // tags.
        super( null,
                root, (MaterialButton) bindings[2], (AppCompatTextView) bindings[3], (FrameLayout) bindings[0], (AppCompatTextView) bindings[1]);
        LinearLayout inner = (LinearLayout) bindings[4];
        this.dirtyFlags = -1;
        // Clears the tags that mapBindings used to locate these views.
        this.previous.setTag(null);
        this.next.setTag(null);
        this.container.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // The first arguments, 1 and 2, are the sourceId values onItemClick switches on, so each
        // button reaches its own case.
        this.previousClickListener = new IndexedClickListener(1, 1, this);
        this.nextClickListener = new IndexedClickListener(2, 1, this);
        // This overwrites the -1 set above with bit 2. The first pass therefore sets the title
        // text (mask 3) and attaches both listeners (mask 2).
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ConnectCodeDialog state;
        // With no dialog set, a click does nothing. Otherwise the matching callback is cast to
        // Function0 and invoked with no arguments.
        switch (sourceId) {
            case 1:
                state = this.state;
                if (state != null) {
                    ((kotlin.jvm.functions.Function0<?>) state.getOnButton1()).invoke();
                }
                break;
            case 2:
                state = this.state;
                if (state != null) {
                    ((kotlin.jvm.functions.Function0<?>) state.getOnButton2()).invoke();
                }
        }

    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // 101 is the id for state; any other id is left unhandled and returns false.
        if (101 == variableId) {
            this.setState((ConnectCodeDialog) value);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void executeBindings() {
        // Take the pending dirty flags and reset them
        long flags;
        // Read and reset under the lock, so bits set by setState during this pass are kept for the
        // next pass instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ConnectCodeDialog state = this.state;
        SpannableStringBuilder titleText = null;
        // titleText stays null when state is null, so setText clears the message.
        if ((3L & flags) != 0L) {
            if (state != null) {
                titleText = state.getTitleText();
            }
        }

        // Listeners are attached only on bit 2. A later setState (bit 1) leaves them in place,
        // because onItemClick reads the current state at click time.
        if ((flags & 2L) != 0L) {
            this.previous.setOnClickListener(this.previousClickListener);
            this.next.setOnClickListener(this.nextClickListener);
        }

        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, titleText);
        }

    }

    @Override
    public final void setState(ConnectCodeDialog state) {
        this.state = state;
        synchronized(this) {
            // Bit 1 marks only the text for rebinding.
            this.dirtyFlags |= 1L;
        }

        // Same id that setVariable checks.
        this.notifyPropertyChanged( 101);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 2 alone acts as a full rebind, because both masks in
            // executeBindings (3 and 2) include it.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is nothing to mark dirty.
        boolean changed = false;
        return changed;
    }
}
