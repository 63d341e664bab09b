/*
 * Fills the title, subtitle, icon and action button from an ImageOneButtonState, and ties the
 * button's enabled flag to the state's UI-enabled LiveData. Three dirty bits drive
 * executeBindings: 1 for a LiveData change reported through onFieldChange, 2 for setState and 4
 * for invalidateAll. Text, resources and icon are rewritten on bits 2 or 4, the enabled flag on
 * any bit, and the click listener only on bit 4. A tap on the action goes through onItemClick to
 * the state's button callback.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import binders.ButtonBindings;
import app.view.click.IndexedClickListener;
import app.ui.components.ImageOneButtonState;
import imaging.LazyFactory;
import app.listener.OnItemClickListener;
import app.binding4.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageOneButtonBindingImpl extends ImageOneButtonBinding implements OnItemClickListener
{
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags;

    public final IndexedClickListener clickListener;

    static {
        SparseIntArray viewIdsLocal = new SparseIntArray();
        VIEW_IDS = viewIdsLocal;
        // The inner LinearLayout is mapped by id into slot 5.
        viewIdsLocal.put(ViewIds.container_image_one_button, 5);
    }

    public ImageOneButtonBindingImpl(View root) {
        // Six slots: 0 to 4 are tagged views, and 5 is the id-mapped button container.
        this(root, ViewDataBinding.mapBindings(null, root, 6,
                null, VIEW_IDS));
    }

    private ImageOneButtonBindingImpl(View root, Object[] bindings)
    {
        // Slot 0 is the root frame, 1 the subtitle, 2 the title, 3 the icon and 4 the action
        // button.
        super( null,
                root, (FrameLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[3], (MaterialButton) bindings[4], (AppCompatTextView) bindings[1]);
        LinearLayout buttonContainer = (LinearLayout) bindings[5];
        this.dirtyFlags = -1;
        this.container.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        this.action.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // This is the only listener. onItemClick does not check sourceId and always goes to the
        // button callback.
        this.clickListener = new IndexedClickListener(1, 1, this);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ImageOneButtonState state = this.state;
        if (state != null) {
            Function0 onClick = state.getOnButtonClicked();
            // With no state or no callback, the tap does nothing; the returned Unit is not used.
            if (onClick != null) {
                Unit result = (Unit) onClick.invoke();
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // 10 is the id for state; other ids are reported unhandled.
        if (10 == variableId) {
            this.setState((ImageOneButtonState) value);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void executeBindings() {
        // Take the pending dirty flags and reset them
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ImageOneButtonState state = this.state;
        String titleText = null;
        int titleStyle = 0;
        int subtitleStyle = 0;
        boolean enabled = false;
        int buttonStyle = 0;
        int imageRes = 0;
        int imageStyle = 0;
        // Mask 7 covers every bit, so the LiveData registration and the enabled value are
        // refreshed on any pass.
        if ((flags & 7L) != 0L) {
            // Mask 6 leaves out bit 1, so a LiveData change alone does not re-read text and
            // resources. Example: flags 1 gives (1 & 7) = 1 and (1 & 6) = 0, so only setEnabled
            // runs.
            if ((flags & 6L) != 0L) {
                Integer subtitleValue = null;
                Integer titleValue = null;
                if (state != null) {
                    imageRes = state.getIconRes();
                    subtitleValue = state.getSubtitleRes();
                    imageStyle = state.getAlertDescriptionRes();
                    titleValue = state.getTitleRes();
                    titleText = state.getTitleText();
                    buttonStyle = state.getButtonRes();
                }

                // safeUnbox turns a null Integer into 0.
                subtitleStyle = safeUnbox(subtitleValue);
                titleStyle = safeUnbox(titleValue);
            }

            LiveData enabledData = null;
            if (state != null) {
                enabledData = state.getUIEnabled();
            }

            // Points local field 0 at the current LiveData and drops any earlier one, so a new
            // state's LiveData is followed. A null LiveData only clears the registration.
            this.updateLiveDataRegistration( 0, enabledData);
            Boolean enabledValue = null;
            if (enabledData != null) {
                enabledValue = (Boolean) enabledData.getValue();
            }

            // A null LiveData or a null value gives false, leaving the action disabled.
            enabled = safeUnbox(enabledValue);
        }

        // On a state change with null state, these receive null text, 0 values and image resource
        // 0.
        if ((flags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.title, titleText);
            android.support.v4.media.session.f_2.t(this.title, titleStyle);
            LazyFactory.setImageTint(this.icon, imageStyle);
            this.icon.setImageResource(imageRes);
            ButtonBindings.setTextResource(this.action, buttonStyle);
            android.support.v4.media.session.f_2.t(this.subtitleText, subtitleStyle);
        }

        if ((flags & 7L) != 0L) {
            // Runs on every pass, so the enabled flag follows the LiveData.
            this.action.setEnabled(enabled);
        }

        if ((flags & 4L) != 0L) {
            // Only on bit 4. The listener reads state at click time, so setState does not need to
            // reattach it.
            this.action.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public final void setState(ImageOneButtonState state) {
        this.state = state;
        synchronized(this) {
            // Bit 2 reruns the resource block and the enabled refresh, but does not reattach the
            // listener.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged( 10);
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
            // Bit 4 alone overwrites the constructor's -1. Masks 4, 6 and 7 all include it, so the
            // first pass sets every view and attaches the listener.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                LiveData enabledData = (LiveData) object;
                // Field id 0 means the LiveData value changed. It sets bit 1, so the next pass
                // rewrites only the enabled flag. Any other local or field id returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                break;
            default:
        }

        return changed;
    }
}
