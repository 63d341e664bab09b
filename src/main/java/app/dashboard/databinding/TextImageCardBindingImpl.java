/*
 * Binds a RedirectCardState to a card with three texts and an image, on top of TextPanelBinding,
 * which owns the text views and the content field. setContent stores the state, sets dirty bit 0x1
 * and requests a rebind. executeBindings then copies the title, subtitle, caption and image
 * description into the views. Bit 0x2 from invalidateAll also attaches the card's click listener,
 * which is built with this binding as its ClickHandler; handleClick runs the current content's
 * onClick.
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import app.view.click.IndexedClickListener;

import app.handler.ClickHandler;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import redirect.RedirectCardState;

import textbinding.TextBindingAdapter;

public final class TextImageCardBindingImpl extends TextPanelBinding implements ClickHandler {

    public final MaterialCardView card;
    public final ImageView image;
    public final IndexedClickListener clickHandler;
    public long dirtyFlags = -1;
    /**
     * Two views are found by id and go to slots 5 and 6; neither is kept as a field.
     */
    public final static SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.events2.ViewIds.guideline_mid, 5);
        sViewsWithIds.put(app.events2.ViewIds.component_certificate_redirect_card_image, 6);
    }

    public TextImageCardBindingImpl(View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private TextImageCardBindingImpl(View root, Object[] bindings) {
        // Slots 3, 4 and 2 become the base class's title, subtitle and caption.
        super(null, root, (MaterialTextView) bindings[3], (MaterialTextView) bindings[4], (MaterialTextView) bindings[2]);

        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.caption.setTag(null);

        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);

        this.image = (ImageView) bindings[1];
        this.image.setTag(null);

        setRootTag(root);

        // The listener exists before invalidateAll schedules the first pass, which attaches it
        // because that pass runs with bit 0x2.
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
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and reset under the lock, so a setContent during this pass
            // triggers another pass rather than being lost.
            this.dirtyFlags = 0;
        }

        RedirectCardState content = this.content;
        String title = null;
        String cardImageDescription = null;
        String subtitle = null;
        String caption = null;

        // Example: a new content alone gives flags 0x1, so the texts update but the listener is
        // not reattached. The first pass after construction has 0x2 and does both.
        final long contentFlag = 3L & dirtyFlags;

        if (contentFlag != 0) {
            // A null content gives null texts and a null image description.
            if (content != null) {
                title = content.title;
                subtitle = content.subtitle;
                caption = content.caption;
                cardImageDescription = content.imageDescription;
            }
        }
        if (contentFlag != 0) {
            TextBindingAdapter.setText(this.title, title);
            TextBindingAdapter.setText(this.subtitle, subtitle);
            TextBindingAdapter.setText(this.caption, caption);
            // The image's content description is set only when the build reports API level 4 or
            // higher.
            if (getBuildSdkInt() >= 4) {
                this.image.setContentDescription(cardImageDescription);
            }
        }
        if ((dirtyFlags & 0x2) != 0) {
            this.card.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        switch (variableId) {
            case 97:
                setContent((RedirectCardState) variableValue);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg) {
        RedirectCardState content = this.content;
        // If no content is set, a tap is ignored.
        if (content != null) {
            content.onClick.invoke();
        }
    }

    @Override
    public final void setContent(final RedirectCardState content) {
        this.content = content;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

}
