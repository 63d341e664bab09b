/*
 * Shows a SectionHeader as an icon with a content description and a text, and runs the header's
 * action when the icon is tapped. The constructor maps four views, clears their tags and calls
 * invalidateAll(). setItem() or setVariable() stores a new item and marks bit 1, and
 * executeBindings() copies the item's fields into the views when bit 1 or 2 is set. Bit 2, which
 * only invalidateAll() sets, also attaches the click listener, and that listener routes back to
 * handleClick().
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import textbinding.TextBindingAdapter;
import app.events2.ViewIds;
import app.section.header.SectionHeader;
import app.view.click.IndexedClickListener;
import app.handler.ClickHandler;

public final class ImageTextBindingImpl extends ImageTextBindingBase implements ClickHandler {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.guideline_top, 3);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll() replaces it with 2; bit 1 means a new
     * item, bit 2 a full rebind.
     */
    public long mDirtyFlags = -1L;
    public final IndexedClickListener mClickListener;

    public ImageTextBindingImpl(View _root) {
        this(_root, mapBindings(null, _root, 4, null, sViewsWithIds));
    }

    private ImageTextBindingImpl(View _root, Object[] bindings) {
        super(null, _root, (AppCompatImageView) bindings[1], (TextView) bindings[2]);
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        setRootTag(_root);
        // Created before invalidateAll() below, because the first binding pass attaches it to the
        // image view.
        mClickListener = new IndexedClickListener(1, 2, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        // Reading and zeroing under the lock the setters use means a setter running during this
        // pass sets its bit again and causes another pass.
        synchronized (this) {
            _dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SectionHeader item = this.item;
        long _computedDirtyFlags = _dirtyFlags & 3L;
        String tmpItemText = null;
        int tmpItemIconRes = 0;
        String tmpItemContentDescription = null;
        // A null item leaves the defaults, so the views get a null description, resource 0 and
        // null text instead of keeping stale values.
        if ((_computedDirtyFlags != 0L) && (item != null)) {
            // String
            tmpItemText = item.text;
            // int
            tmpItemIconRes = item.iconRes;
            // String
            tmpItemContentDescription = item.contentDescription;
        }
        if ((_computedDirtyFlags) != 0L) {
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(tmpItemContentDescription);
            }
            this.imageView.setImageResource(tmpItemIconRes);
            TextBindingAdapter.setText(this.textView, tmpItemText);
        }
        // the click listener is attached only on the first full binding
        if ((_dirtyFlags & 2L) != 0L) {
            this.imageView.setOnClickListener(mClickListener);
        }
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        // 97 is the id of the item variable
        switch (localFieldId) {
            case 97:
                setItem((SectionHeader) variable);
                return true;
            default:
                return false;
        }

    }

    @Override
    public final void setItem(SectionHeader item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Reads the current item at click time, so a tap does nothing before an item is set or
        // after it is set to null.
        SectionHeader item = this.item;
        if (item != null) {
            item.action.invoke();
        }
    }
}
