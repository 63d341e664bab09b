/*
 * Binds a MenuAction to a card that has an icon and three text views, and sends card taps back to
 * the item's onClick. setImageItem stores the item, sets dirty bit 0x1 and requests a rebind, and
 * executeBindings later copies the item's fields into the views. Bit 0x2, set by invalidateAll,
 * also covers the one-time wiring of the card's click listener. That listener is built with this
 * binding as its ClickHandler, and handleClick reads whatever item is current when the tap
 * happens.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.view.click.IndexedClickListener;

import app.handler.ClickHandler;

import com.google.android.material.card.MaterialCardView;

import app.menu.MenuAction;

import textbinding.TextBindingAdapter;

public final class InfoCardBindingImpl extends androidx.databinding.ViewDataBinding implements ClickHandler {

    public final AppCompatImageView icon;
    public final MaterialCardView card;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView caption;
    public final IndexedClickListener clickHandler;
    public long dirtyFlags = -1;
    public final static int DATA_VERSION = 0;
    public MenuAction item;

    public InfoCardBindingImpl(View root) {
        // mapBindings gathers the five tagged views into an array with slots 0 to 4, and the
        // private constructor casts each slot to its view type.
        this(root, mapBindings(null, root, 5, null, null));
    }

    private InfoCardBindingImpl(View root, Object[] bindings) {
        super(null, root, DATA_VERSION);

        this.icon = (AppCompatImageView) bindings[4];
        this.title = (AppCompatTextView) bindings[2];
        this.subtitle = (AppCompatTextView) bindings[3];
        this.caption = (AppCompatTextView) bindings[1];
        // Clearing a view's tag removes the binding tag that mapBindings used to find it, so the
        // tag is free for other use.
        this.icon.setTag(null);

        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);

        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.caption.setTag(null);

        setRootTag(root);

        // The listener is created before invalidateAll, so the first binding pass, which runs with
        // bit 0x2, has a non-null listener to attach.
        this.clickHandler = new IndexedClickListener(1, 2, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock. A setter that runs during this pass
            // sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MenuAction item = this.item;
        String subtitle = null;
        int icon = 0;
        String contentDescription = null;
        String title = null;
        String caption = null;

        // Mask 3 covers bit 0x1 from setImageItem and bit 0x2 from invalidateAll, so item fields
        // are pushed on the first pass and after every new item. A null item leaves the defaults:
        // image resource 0 and null texts and description.
        final long imageItemFlag = 3L & dirtyFlags;

        if (imageItemFlag != 0) {
            if (item != null) {
                subtitle = item.subtitle;
                title = item.title;
                caption = item.description;
                icon = item.iconRes;
                contentDescription = item.tag;
            }
        }

        if (imageItemFlag != 0) {
            // The content description is set only when the build reports API level 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(contentDescription);
            }
            this.icon.setImageResource(icon);

            TextBindingAdapter.setText(this.title, subtitle);
            TextBindingAdapter.setText(this.subtitle, caption);
            TextBindingAdapter.setText(this.caption, title);
        }
        // Only bit 0x2 attaches the listener. Setting a new item alone (flags 0x1) leaves the
        // listener in place, which works because handleClick reads this.item at tap time.
        if ((dirtyFlags & 0x2) != 0) {
            this.card.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        switch (variableId) {
            case 97:
                setImageItem((MenuAction) variableValue);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg) {
        MenuAction item = this.item;
        // If no item is set, or a null one was set, a tap does nothing.
        if (item != null) {
            item.onClick.invoke();
        }
    }

    public final void setImageItem(final MenuAction imageItem) {
        this.item = imageItem;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

}
