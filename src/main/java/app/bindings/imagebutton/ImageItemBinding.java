/*
 * Binds an ImageOneButtonState to an icon, a title, a subtitle and one button, and serves as the
 * ViewCallback handed to the button's click handler. setViewModel sets bit 0x2. A change to the
 * model's UI-enabled LiveData arrives through onFieldChange as bit 0x1, and invalidateAll sets
 * 0x4. executeBindings reads resource ids and text only for 0x6, and re-reads and observes the
 * enabled LiveData for any of the three bits. It installs the click handler only for 0x4. bindView
 * runs the current model's button callback.
 */
package app.bindings.imagebutton;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.components.ImageOneButtonState;
import app.view.callback.ViewCallback;
import clicks.ClickHandler;
import binders.ButtonBindings;
import imaging.LazyFactory;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ImageItemBinding extends ViewDataBinding implements ViewCallback {
    /**
     * 0x1 means the enabled LiveData changed, 0x2 a new view model and 0x4 a full rebind; the
     * value is read and written only under the lock on this.
     */
    public long dirtyFlags;
    public final LinearLayout container;
    public final AppCompatTextView titleView;
    public final AppCompatImageView iconView;
    public final MaterialButton actionButton;
    public final AppCompatTextView subtitleView;
    public ImageOneButtonState viewModel;

    public ImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the container, 1 the icon, 2 the subtitle, 3 the title and 4 the
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, index 0, for the enabled LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        final LinearLayout container = (LinearLayout) bindings[0];
        final AppCompatTextView titleView = (AppCompatTextView) bindings[3];
        final AppCompatImageView iconView = (AppCompatImageView) bindings[1];
        final MaterialButton actionButton = (MaterialButton) bindings[4];
        final AppCompatTextView subtitleView = (AppCompatTextView) bindings[2];
        this.container = container;
        this.titleView = titleView;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        // The -1 is replaced by invalidateAll below, which leaves only the full-rebind bit.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Must be created before invalidateAll(), because executeBindings() installs this handler once the rebind bit is
        // set.
        this.clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Final and handed this binding when it is created, so one handler serves every view model
     * this binding ever gets.
     */
    public final ClickHandler clickHandler;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the 0x7 and 0x6 tests, so a full rebind refreshes texts, icon,
            // enabled state and the click handler.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirtyFlags != 0;
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int key) {
        boolean changed = false;
        // Field 0 is the enabled state.
        if (index != 0) {
            return false;
        }
        if (key == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void bindView(int sourceId, android.view.View view) {
        // The model is read when the click arrives, so a click after setViewModel uses the newest
        // model. With a null model or a null callback the click does nothing.
        final ImageOneButtonState viewModel = this.viewModel;
        if (viewModel != null) {
            final Function0<Unit> onClick = viewModel.getOnButtonClicked();
            if (onClick != null) {
                onClick.invoke();
            }
        }
    }

    public final void setViewModel(ImageOneButtonState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ImageOneButtonState viewModel = this.viewModel;
        // Example: if only the enabled LiveData changed, the flags are 0x1. Then 0x1 & 0x7 is
        // non-zero but 0x1 & 0x6 is 0, so only setEnabled runs below.
        long enabledFlags = dirtyFlags & 0x7L;
        java.lang.String viewModelTitle = null;
        int viewModelTitleResId = 0;
        int viewModelIconTint;
        int viewModelIconResId;
        int viewModelSubtitleResId;
        int viewModelButtonTint;
        boolean viewModelEnabledValue;

        if (enabledFlags != 0) {
            // Texts, icon and ids are needed only for a new model or a full rebind; otherwise they
            // keep their zero and null defaults and are not written.
            if ((dirtyFlags & 0x6L) != 0) {
                java.lang.Integer titleResIdValue;
                java.lang.Integer subtitleResIdValue;
                if (viewModel != null) {
                    // read viewModel.titleResId
                    titleResIdValue = viewModel.getTitleRes();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitleText();
                    // read viewModel.iconTint
                    viewModelIconTint = viewModel.getAlertDescriptionRes();
                    // read viewModel.iconResId
                    viewModelIconResId = viewModel.getIconRes();
                    // read viewModel.subtitleResId
                    subtitleResIdValue = viewModel.getSubtitleRes();
                    // read viewModel.buttonTint
                    viewModelButtonTint = viewModel.getButtonRes();
                } else {
                    titleResIdValue = null;
                    viewModelTitle = null;
                    subtitleResIdValue = null;
                    viewModelIconTint = 0;
                    viewModelIconResId = 0;
                    viewModelButtonTint = 0;
                }
                // The nullable Integer ids are unboxed through ViewDataBinding.M.
                viewModelTitleResId = ViewDataBinding.safeUnbox(titleResIdValue);
                // safeUnbox turns a null Integer into 0, so a model without a subtitle id binds 0.
                viewModelSubtitleResId = ViewDataBinding.safeUnbox(subtitleResIdValue);
            } else {
                viewModelTitle = null;
                viewModelTitleResId = 0;
                viewModelIconTint = 0;
                viewModelIconResId = 0;
                viewModelSubtitleResId = 0;
                viewModelButtonTint = 0;
            }

            LiveData<java.lang.Boolean> viewModelEnabled;
            if (viewModel != null) {
                // read viewModel.enabled
                viewModelEnabled = viewModel.getUIEnabled();
            } else {
                viewModelEnabled = null;
            }
            // Replaces whatever was observed at slot 0 with this LiveData; passing null stops
            // observing, so a null model leaves nothing registered.
            updateLiveDataRegistration(0, viewModelEnabled);
            // A null LiveData or a null value unboxes to false, which disables the button.
            viewModelEnabledValue = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
        } else {
            viewModelButtonTint = 0;
            viewModelEnabledValue = false;
            viewModelIconTint = 0;
            viewModelIconResId = 0;
            viewModelSubtitleResId = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
            android.support.v4.media.session.f_2.t(this.titleView, viewModelTitleResId);
            LazyFactory.setImageTint(this.iconView, viewModelIconTint);
            this.iconView.setImageResource(viewModelIconResId);
            ButtonBindings.setTextResource(this.actionButton, viewModelButtonTint);
            android.support.v4.media.session.f_2.t(this.subtitleView, viewModelSubtitleResId);
        }
        // Runs for any of the three bits, so enabled is also re-applied on a new model or a full
        // rebind.
        if (enabledFlags != 0) {
            this.actionButton.setEnabled(viewModelEnabledValue);
        }
        // The handler looks up the model only when clicked, so it needs installing only on a full
        // rebind, not on each model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // The same id 101 is passed to notifyPropertyChanged in setViewModel; any other id returns
        // false.
        if (101 == variableId) {
            setViewModel((ImageOneButtonState) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
