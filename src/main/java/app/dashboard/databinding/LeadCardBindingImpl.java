/*
 * Binds a DashboardLead and a click listener to a lead card: two images loaded with Glide, a CTA
 * button, info and product texts, and the card's enabled state. Each setter sets its own dirty
 * bit, 0x2 for the lead and 0x1 for the listener, while invalidateAll sets 0x4, which counts
 * toward both. executeBindings reads the lead's DashboardLeadUI and pushes only the groups whose
 * bits are set, so changing just the listener does not reload the images.
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.events2.DrawableIds;
import app.events2.ViewIds;

import com.valviren.mpp.domain.lorbenor.models.DashboardLeadUI;
import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import textbinding.TextBindingAdapter;

public final class LeadCardBindingImpl extends LeadCardBinding {

    /**
     * These views are found by id rather than by binding tag and go to slots 7 to 11, so
     * mapBindings fills all twelve slots. Only slots 0 to 6 are kept in fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.guide_top, 7);
        sViewsWithIds.put(ViewIds.guide_left, 8);
        sViewsWithIds.put(ViewIds.guide_right, 9);
        sViewsWithIds.put(ViewIds.guide_bottom, 10);
        sViewsWithIds.put(ViewIds.space_logo, 11);
    }

    public final MaterialCardView card;
    public final ConstraintLayout container;
    public final MaterialButton ctaButton;
    public long dirtyFlags = -1;

    public LeadCardBindingImpl(View root) {
        this(root, mapBindings(null, root, 12, null, sViewsWithIds));
    }

    private LeadCardBindingImpl(View root, Object[] bindings) {
        // Slots 3, 2, 5 and 4 become the base-class fields logo, image, info and product, in that
        // constructor order.
        super(null, root, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4]);

        this.logo.setTag(null);
        this.image.setTag(null);

        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);

        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);

        this.ctaButton = (MaterialButton) bindings[6];
        this.ctaButton.setTag(null);

        this.info.setTag(null);
        this.product.setTag(null);

        setRootTag(root);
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
            // 0x4 is part of both masks in executeBindings (5 and 6), so a full invalidation
            // rebinds both the lead views and the listeners.
            dirtyFlags = 0x4L;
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
            this.dirtyFlags = 0L;
        }

        View.OnClickListener listener = this.listener;
        DashboardLead lead = this.lead;

        String product = null;
        boolean preselected = false;
        String logoUrl = null;
        String ctaText = null;
        String imageUrl = null;
        String infoText = null;

        // Example: after setClickListener alone the flags are 0x1, so listenerFlag is 1 and
        // leadFlag is 0. After invalidateAll the flags are 0x4, and both masks give non-zero.
        final long listenerFlag = 5L & dirtyFlags;
        final long leadFlag = 6L & dirtyFlags;

        if (leadFlag != 0L) {
            DashboardLeadUI ui = null;
            // A null lead, or a lead whose DashboardLeadUI is null, leaves every value at its
            // default: null URLs and texts, and false for preselected.
            if (lead != null) {
                ui = lead.getDashboardLeadUI();
                preselected = lead.isPreselected();
            }

            if (ui != null) {
                product = ui.getDashboardProduct();
                logoUrl = ui.getDashboardLogoUrl();
                ctaText = ui.getDashboardCTA();
                imageUrl = ui.getDashboardImageUrl();
                infoText = ui.getDashboardInfo();
            }
        }

        if (leadFlag != 0L) {
            // Each image gets a placeholder drawable from app resources, which shows while Glide
            // loads the URL.
            Glide.with(logo).load(logoUrl).placeholder(
                    AppCompatResources.getDrawable(logo.getContext(), DrawableIds.ic_logo_placeholder)).into(logo);
            Glide.with(image).load(imageUrl).placeholder(
                    AppCompatResources.getDrawable(image.getContext(), DrawableIds.offer_image_placeholder)).into(image);
            // The card is enabled only when the lead is preselected, and disabled when no lead is
            // set.
            card.setEnabled(preselected);
            TextBindingAdapter.setText(ctaButton, ctaText);
            TextBindingAdapter.setText(info, infoText);
            TextBindingAdapter.setText(this.product, product);
        }
        if (listenerFlag != 0L) {
            // Register listener to whole card
            container.setOnClickListener(listener);
            // The same listener also goes on the CTA button and the product text, so a tap on any
            // of the three runs it. A null listener clears all three.
            ctaButton.setOnClickListener(listener);
            this.product.setOnClickListener(listener);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        switch (variableId) {
            case 27:
                setLead((DashboardLead) variableValue);
                return true;
            case 53:
                setClickListener((View.OnClickListener) variableValue);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setLead(final DashboardLead leadUI) {
        lead = leadUI;
        synchronized (this) {
            // Only bit 0x2 is set, so the next pass leaves the listener group untouched.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setClickListener(final View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }
}
