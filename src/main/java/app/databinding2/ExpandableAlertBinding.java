/*
 * Binds the expandable alert. The View constructor maps nine slots, keeps the container, icon,
 * content layout, title and coordinator, and starts with a full pass pending. Setting the view
 * model or the click listener records a bit in dirtyFlags and requests a rebind. executeBindings
 * then reads the view model's uiState LiveData and observes it as local field 0. It writes the
 * banner text to the title and passes hasText to the content layout's visibility adapter. When
 * that LiveData changes, onFieldChange sets bit 1, so the next pass reads the new state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textview.MaterialTextView;

import app.assessment.ViewIds;
import app.ralletro.BannerState;
import app.ralletro.LanguageTestViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import loader.ViewBindingAdapters;

public final class ExpandableAlertBinding extends ExpandableAlertBase {

    public long dirtyFlags;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Slots 4 to 8 come from view ids; slots 0 to 3 are found by their layout tags, which the
        // constructor clears afterwards.
        VIEW_ID_MAP.put(ViewIds.container_expandable, 4);
        VIEW_ID_MAP.put(ViewIds.container_header, 5);
        VIEW_ID_MAP.put(ViewIds.iv_alert, 6);
        VIEW_ID_MAP.put(ViewIds.container_test_states, 7);
        VIEW_ID_MAP.put(ViewIds.bottomsheet_container_activ, 8);
    }

    public ExpandableAlertBinding(DataBindingComponent bindingComponent, View view, MaterialTextView titleText, CoordinatorLayout coordinator, LinearLayout contentLayout, ConstraintLayout expandableContainer, AppCompatImageView alertIcon) {
        super(bindingComponent, view, titleText, coordinator, contentLayout, expandableContainer, alertIcon);
    }

    /**
     * The layout's views as the language test's mapper (held) binds them in its case 8: nine slots, the
     * tagged root, icon, alert layout and text first.
     */
    public ExpandableAlertBinding(View root) {
        // The views are mapped before construction so that the private constructor can pull the
        // typed views out of the array.
        this(root, mapBindings(null, root, 9, null, VIEW_ID_MAP));
    }

    private ExpandableAlertBinding(View root, Object[] bindings) {
        // The indexes must agree with VIEW_ID_MAP and the layout tags: 0 container, 1 icon, 2
        // content layout, 3 title, 8 coordinator. Slots 4 to 7 are mapped but not kept.
        this(null, root, (MaterialTextView) bindings[3], (CoordinatorLayout) bindings[8], (LinearLayout) bindings[2],
                (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1]);
        // Every bit is set until invalidateAll below narrows the flags to 8.
        this.dirtyFlags = -1L;
        // Clears the binding tags on the tag-found views, then setRootTag attaches this binding to
        // the root.
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.expandableContainer.setTag(null);
        this.alertIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 is only registered with the ui state LiveData in executeBindings, so the object
        // is cast to that type.
        return onChangeViewModelUiState((MutableLiveData<BannerState>) object, fieldId);
    }

    private boolean onChangeViewModelUiState(MutableLiveData<BannerState> mutableLiveData, int fieldId) {
        // Only field id 0 marks the state dirty. For any other id the method returns false,
        // telling the caller that nothing changed.
        if (fieldId != ID) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setViewModel(LanguageTestViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // 7 and 65 are the ids that setVariable matches; notifying with them informs anyone
        // observing this binding's properties.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean handled = true;
        // A wrong object type for either id throws ClassCastException at the cast.
        if (7 == variableId) {
            setViewModel((LanguageTestViewModel) obj);
        } else if (65 == variableId) {
            setClickListener((View.OnClickListener) obj);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Invalidation sets only bit 8, which both masks in executeBindings include, so a full
            // pass redoes the text, the visibility and the listener.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long oldDirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change made during the pass
            // sets new bits and schedules another pass.
            oldDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        String bannerStateText = null;
        LiveData viewModelUiState = null;
        LanguageTestViewModel viewModel = this.viewModel;
        View.OnClickListener clickListener = this.clickListener;
        boolean bannerStateHasText = false;
        // Bits: 1 = ui state changed, 2 = view model set, 4 = click listener set, 8 = invalidated.
        long oldDirtyFlagsLong = oldDirtyFlags & 11L;
        // Mask 11 covers bits 1, 2 and 8. For example, setting only the click listener gives 4 &
        // 11 = 0, so the LiveData is not read again.
        if (oldDirtyFlagsLong != 0) {
            if (viewModel != null) {
                viewModelUiState = viewModel.uiState;
            }
            // Registering runs even when the LiveData is null, so replacing or clearing the view
            // model stops observation of the previous LiveData.
            updateLiveDataRegistration(0, viewModelUiState);
            // With no view model, no LiveData or no value, the text stays null and hasText stays
            // false, and both are still written below.
            BannerState bannerState = viewModelUiState != null ? (BannerState) viewModelUiState.getValue() : null;
            if (bannerState != null) {
                bannerStateText = bannerState.text;
                bannerStateHasText = bannerState.hasText;
            }
        }
        // Mask 12 covers bits 4 and 8, so the listener is applied again only after
        // setClickListener or a full invalidation.
        long clickListenerDirtyFlags = oldDirtyFlags & 12L;
        // This is the same condition as the read above, so the views change only in passes that
        // read the state again.
        if (oldDirtyFlagsLong != 0) {
            TextViewBindingAdapter.setText(titleText, bannerStateText);
            ViewBindingAdapters.setVisible(contentLayout, bannerStateHasText);
        }
        if (clickListenerDirtyFlags != 0) {
            alertIcon.setOnClickListener(clickListener);
        }
    }
}
