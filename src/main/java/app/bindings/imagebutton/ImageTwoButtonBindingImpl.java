/*
 * Binds the two-button dialog view: a ScrollView holding a title, icon, message and positive and
 * negative buttons, all filled from a DialogContent. executeBindings re-reads the model's
 * resources and texts when the model or the whole binding is dirty. It watches the model's enabled
 * LiveData so that both buttons' enabled state follows it, and it installs click handlers on a
 * full invalidation. Clicks come back through bindView with handler id 1 for the negative button
 * and 2 for the positive one, and each id runs the model's matching action.
 */
package app.bindings.imagebutton;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import binders.ButtonBindings;
import clicks.ClickHandler;
import app.country.ImageButtonIds;
import imaging.LazyFactory;
import app.ui.components.DialogContent;
import app.ui.components.UiUtilsKt;
import app.view.callback.ViewCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageTwoButtonBindingImpl extends TwoButtonBinding implements ViewCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ClickHandler mCallback1;
    public final ClickHandler mCallback2;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(ImageButtonIds.image_two_button_container, 6);
    }

    public ImageTwoButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private ImageTwoButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots: 0 ScrollView root, 1 icon, 2 message, 3 title, 4 negative button, 5 positive
        // button, 6 the container mapped in the static block.
        super(bindingComponent, view, (AppCompatTextView) objArr[3], (AppCompatImageView) objArr[1], (MaterialButton) objArr[5], (MaterialButton) objArr[4], (AppCompatTextView) objArr[2]);
        LinearLayout layout = (LinearLayout) objArr[6];
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.messageView.setTag(null);
        ((ScrollView) objArr[0]).setTag(null);
        setRootTag(view);
        // The ids 1 and 2 passed here are the values bindView switches on.
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback1 = new ClickHandler(this, 1);
        // Overwrites the initial all-bits flags with bit 4, so the first pass also attaches the
        // click handlers.
        invalidateAll();
    }

    @Override
    public final void bindView(int i, View view) {
        DialogContent dialogContent;
        // Id 1 runs negativeAction and id 2 runs positiveAction; a null model or a null action
        // makes the click do nothing, and the action's result is ignored.
        if (i != 1) {
            if (i == 2 && (dialogContent = this.viewModel) != null) {
                Function0 function0 = dialogContent.positiveAction;
                if (function0 != null) {
                    Unit unit = (Unit) function0.invoke();
                }
            }
        } else {
            DialogContent dialogContent2 = this.viewModel;
            if (dialogContent2 != null) {
                Function0 function02 = dialogContent2.negativeAction;
                if (function02 != null) {
                    Unit unit2 = (Unit) function02.invoke();
                }
            }
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (101 != i) {
            return false;
        }
        setViewModel((DialogContent) obj);
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DialogContent dialogContent = this.viewModel;
        boolean enabled = false;
        int iconRes = 0;
        int iconTint = 0;
        Integer messageRes = null;
        int positiveRes = 0;
        Integer titleRes = null;
        int negativeRes = 0;
        boolean hasMessageRes = false;
        boolean hasTitleRes = false;
        // Bits: 1 means the enabled LiveData changed, 2 a new model and 4 invalidateAll; mask 7
        // means any of them, and mask 6 means the model itself must be re-read.
        if ((dirtyFlags & 7) != 0) {
            LiveData enabledLiveData = dialogContent != null ? dialogContent.enabledLiveData : null;
            // Registering the LiveData as local field 0 routes its later changes to onFieldChange,
            // which sets bit 1.
            updateLiveDataRegistration(0, enabledLiveData);
            // A null LiveData or a null value unboxes to false, so both buttons are disabled when
            // there is no model.
            enabled = ViewDataBinding.safeUnbox(enabledLiveData != null ? (Boolean) enabledLiveData.getValue() : null);
            if ((dirtyFlags & 6) != 0) {
                if (dialogContent != null) {
                    iconRes = dialogContent.iconRes;
                    iconTint = dialogContent.iconTint;
                    messageRes = dialogContent.messageRes;
                    positiveRes = dialogContent.positiveRes;
                    titleRes = dialogContent.titleRes;
                    negativeRes = dialogContent.negativeRes;
                }
                // A null resource unboxes to 0, which counts as absent. Example: titleRes null
                // gives hasTitleRes false, which sets bit 8, so the title falls back to titleText.
                hasMessageRes = ViewDataBinding.safeUnbox(messageRes) != 0;
                hasTitleRes = ViewDataBinding.safeUnbox(titleRes) != 0;
                // record which text source each label reads: 0x40/0x20 for the message, 0x10/8 for the title
                dirtyFlags |= hasMessageRes ? 0x40L : 0x20L;
                dirtyFlags |= hasTitleRes ? 0x10L : 8L;
            }
        }
        SpannableStringBuilder titleText = (dirtyFlags & 8) != 0 && dialogContent != null ? dialogContent.titleText : null;
        Object messageText = (dirtyFlags & 0x20) != 0 && dialogContent != null ? dialogContent.messageText : null;
        Object title;
        // When only bit 1 is set, both texts end up null, but the text setters below are skipped
        // under the same mask, so the views keep their current text.
        if ((dirtyFlags & 6) != 0) {
            title = hasTitleRes ? titleRes : titleText;
            if (hasMessageRes) {
                messageText = messageRes;
            }
        } else {
            messageText = null;
            title = null;
        }
        if ((dirtyFlags & 6) != 0) {
            UiUtilsKt.setTextValue(this.titleView, title);
            LazyFactory.setImageTint(this.iconView, iconTint);
            this.iconView.setImageResource(iconRes);
            ButtonBindings.setTextResource(this.positiveButton, positiveRes);
            ButtonBindings.setTextResource(this.negativeButton, negativeRes);
            UiUtilsKt.setTextValue(this.messageView, messageText);
        }
        if ((dirtyFlags & 7) != 0) {
            this.positiveButton.setEnabled(enabled);
            this.negativeButton.setEnabled(enabled);
        }
        // Listeners are attached only on a full invalidation, which the constructor's
        // invalidateAll guarantees for the first pass.
        if ((dirtyFlags & 4) != 0) {
            this.positiveButton.setOnClickListener(this.mCallback2);
            this.negativeButton.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void setViewModel(DialogContent dialogContent) {
        this.viewModel = dialogContent;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits; bit 4 alone satisfies every
            // mask in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only field 0, the enabled LiveData, with field id 0 sets bit 1, so the next pass
        // refreshes just the buttons' enabled state.
        if (i != 0) {
            return false;
        }
        LiveData liveData = (LiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
