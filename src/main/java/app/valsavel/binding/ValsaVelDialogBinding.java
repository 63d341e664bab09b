/*
 * Declares the view references and view model slot for a dialog layout built on data binding, with
 * an icon, second icon, title, subtitle, body, footer, container and action button. A concrete
 * subclass must implement setViewModel.
 */
package app.valsavel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.offer.adapter.OfferViewModelImpl;

import com.google.android.material.button.MaterialButton;

public abstract class ValsaVelDialogBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    public final AppCompatTextView bodyView;

    public final FrameLayout container;

    public final AppCompatTextView footerView;

    public final ImageView iconView;

    public final ImageView secondIconView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public OfferViewModelImpl viewModel;

    /**
     * Arguments come in a different order from the field declarations, so callers must pass views
     * positionally as listed here, for example iconView before actionButton.
     */
    public ValsaVelDialogBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, MaterialButton actionButton, ImageView secondIconView, AppCompatTextView titleView, AppCompatTextView subtitleView, FrameLayout container, AppCompatTextView bodyView, AppCompatTextView footerView) {
        // The third argument tells ViewDataBinding to track one observable local field.
        super(bindingComponent, root, 1);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.secondIconView = secondIconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.bodyView = bodyView;
        this.footerView = footerView;
    }

    public abstract void setViewModel(OfferViewModelImpl offerViewModelImpl);
}
