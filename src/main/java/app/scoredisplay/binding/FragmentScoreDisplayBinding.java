/*
 * Data binding for the score display layout, which also includes a get-certificate component
 * binding. Each setter stores its variable, sets a dirty bit and asks for a rebind. LiveData
 * changes arrive through onFieldChange and set bits too. executeBindings takes the bits, clears
 * them, and refreshes only the views whose mask matches: title, badge images, CEFR text and
 * visibility, and the included binding's alpha, loading flag and view model. The included
 * binding's own pending bindings run at the end of every pass.
 */
package app.scoredisplay.binding;

import clicks.ClickHandler;

import app.view.callback.ViewCallback;

import app.binding3.DrawableHolder;
import app.binding3.ResourceIds;

import app.quaravo.listeners.ScoreViewModel;

import app.country.LayoutIds;

import app.modes.ActionViewState;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.valviren.coreui.views.ScoreProgressViewGeneric;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import textbinding.TextBindingAdapter;

import loader.ViewBindingAdapters;

import app.bindings.imagebutton.DialogActionsBinding;

public final class FragmentScoreDisplayBinding
extends ScoreDisplayBaseBinding implements ViewCallback {
    /**
     * mapBindings fills 24 view slots; the certificate component is included at slot 6 under the
     * root, which is slot 0.
     */
    public static final IncludedLayouts includedBindings = new IncludedLayouts(24);
    /**
     * These views are found by id rather than by tag; slots 7 to 23 come from here, and the
     * constructor keeps only some of them.
     */
    public static final SparseIntArray viewIdMap;
    // Dirty bits: 1 CEFR text, 2 included binding, 4 progress, 8 label, 0x10 badge,
    // 0x20 progress animation, 0x40 view model, 0x80 full rebind
    public long dirtyFlags;
    /**
     * Source id 4 is passed back to bindView when the button is clicked.
     */
    public final ClickHandler scoreClickListener;

    static {
        includedBindings.setIncludes(0, new String[]{"component_get_certificate"}, new int[]{6}, new int[]{LayoutIds.component_get_certificate});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.score_display_guide_top, 7);
        viewIdMap.put(ResourceIds.score_display_guide_start, 8);
        viewIdMap.put(ResourceIds.score_display_guide_end, 9);
        viewIdMap.put(ResourceIds.score_display_guide_bottom, 10);
        viewIdMap.put(ResourceIds.space_top_to_achievement, 11);
        viewIdMap.put(ResourceIds.tv_label_achieved, 12);
        viewIdMap.put(ResourceIds.space_achievement_to_shield, 13);
        viewIdMap.put(ResourceIds.lottie_small_celebration, 14);
        viewIdMap.put(ResourceIds.lottie_large_celebration, 15);
        viewIdMap.put(ResourceIds.tv_englishscore, 16);
        viewIdMap.put(ResourceIds.space_shield_to_progress, 17);
        viewIdMap.put(ResourceIds.progressbar_score, 18);
        viewIdMap.put(ResourceIds.space_progress_to_cefr, 19);
        viewIdMap.put(ResourceIds.space_cefr_to_bg, 20);
        viewIdMap.put(ResourceIds.interstitial_container, 21);
        viewIdMap.put(ResourceIds.iv_spoken_animation_interstitial, 22);
        viewIdMap.put(ResourceIds.tv_spoken_animation_interstitial, 23);
    }

    public FragmentScoreDisplayBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 24, includedBindings, viewIdMap));
    }

    private FragmentScoreDisplayBinding(View view, Object[] views) {
        // Slot order: 4 button, 0 root as layoutTop, 21 interstitial container as layoutBottom, 1
        // trophy, 5 shield, 15 large and 14 small Lottie views, 18 progress, 2 title, 3 CEFR, 16
        // English score, 12 achieved label, 6 included binding.
        super(null, view, (MaterialButton)views[4], (ConstraintLayout)views[0], (ConstraintLayout)views[21], (AppCompatImageView)views[1], (AppCompatImageView)views[5], (LottieAnimationView)views[15], (LottieAnimationView)views[14], (ScoreProgressViewGeneric)views[18], (AppCompatTextView)views[2], (AppCompatTextView)views[3], (AppCompatTextView)views[16], (MaterialTextView)views[12], (DialogActionsBinding)views[6]);
        // All bits start set, until invalidateAll below narrows them to the full-rebind bit.
        this.dirtyFlags = -1;
        // The tags mapBindings used to find these views are cleared once the views are captured.
        this.button.setTag(null);
        this.layoutTop.setTag(null);
        this.ivTrophy.setTag(null);
        this.ivShield.setTag(null);
        this.tvTitle.setTag(null);
        this.tvCefr.setTag(null);
        ViewDataBinding included = this.includedBinding;
        if (included != null) {
            this.setContainedBinding(included);
        }
        this.setRootTag(view);
        // Created after super so that the click handler can refer back to this binding.
        this.scoreClickListener = new ClickHandler(this, 4);
        this.invalidateAll();
    }

    /**
     * The button's click (source id 4): the bound view model's dismiss, which leaves the score.
     */
    @Override
    public final void bindView(int sourceId, View view) {
        ScoreViewModel scoreViewModel = this.viewModel;
        // With no view model bound, the click does nothing.
        if (scoreViewModel != null) {
            scoreViewModel.onDismiss();
        }
    }

    /**
     * Only field id 0, a change to the whole object, marks bit 2. Returning true tells the binding
     * runtime that a rebind is needed, and the pass then ends by running the included binding.
     */
    public boolean onIncludedChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 is part of the 0xc1 mask, so a new CEFR value makes executeBindings read the label
     * again from the view model.
     */
    public boolean onCefrLabelChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 is part of the 0x84 mask, so a progress change updates the included binding's alpha
     * and loading flag.
     */
    public boolean onProgressChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Bits are taken and cleared under the lock; changes that arrive while views are being
        // updated set new bits for the next pass and are not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData liveData = this.progressLiveData;
        LiveData liveData2 = this.labelLiveData;
        DrawableHolder drawableHolder = this.badge;
        ActionViewState actionViewState = this.progressAnimation;
        ScoreViewModel scoreViewModel = this.viewModel;
        // Every mask pairs its own bit with 0x80, so a full rebind refreshes every view.
        long progressDirty = flags & 0x84L;
        float progress = 0.0f;
        boolean hasCefr = false;
        String cefrText = null;
        boolean complete;
        if (progressDirty != 0L) {
            // A null LiveData or a null value leaves progress at 0.
            Float value = liveData != null ? (Float)liveData.getValue() : null;
            if (value != null) {
                progress = value;
            }
            // Only exactly 1.0f counts as complete; 0.99f leaves complete false.
            complete = progress == 1.0f;
        } else {
            complete = false;
        }
        long labelDirty = flags & 0x88L;
        String label = labelDirty != 0L && liveData2 != null ? (String)liveData2.getValue() : null;
        long badgeDirty = flags & 0x90L;
        Drawable drawable = badgeDirty != 0L && drawableHolder != null ? drawableHolder.drawable : null;
        long animationDirty = flags & 0xa0L;
        // The mask 0xc1 matches a new view model (0x40), a changed CEFR value (1) or a full
        // rebind.
        long viewModelDirty = flags & 0xc1L;
        if (viewModelDirty != 0L) {
            LiveData cefrLiveData = scoreViewModel != null ? scoreViewModel.getCefrLabel() : null;
            // Local field 0 now observes the current view model's CEFR LiveData, so its later
            // changes come back through onFieldChange case 0. Passing null drops the observation.
            this.updateLiveDataRegistration(0, cefrLiveData);
            if (cefrLiveData != null) {
                cefrText = (String)cefrLiveData.getValue();
            }
            // The CEFR view is hidden only when the text is null; an empty string keeps it
            // visible.
            hasCefr = cefrText != null;
        }
        if ((flags & 0x80L) != 0L) {
            // The listener never changes, so it is attached only on a full rebind.
            this.button.setOnClickListener(this.scoreClickListener);
        }
        if (badgeDirty != 0L) {
            // Both images get the same drawable; a null holder clears them.
            this.ivTrophy.setImageDrawable(drawable);
            this.ivShield.setImageDrawable(drawable);
        }
        if (labelDirty != 0L) {
            TextBindingAdapter.setText(this.tvTitle, label);
        }
        if (viewModelDirty != 0L) {
            ViewBindingAdapters.setVisible(this.tvCefr, hasCefr);
            TextBindingAdapter.setText(this.tvCefr, cefrText);
        }
        if (progressDirty != 0L) {
            if (getBuildSdkInt() >= 11) {
                // setAlpha needs API 11 or later, so the alpha follows progress only there;
                // progress 0.5 makes the certificate component half transparent.
                this.includedBinding.getRoot().setAlpha(progress);
            }
            // The included binding's loading flag is true only when progress is exactly 1.0.
            this.includedBinding.setLoading(complete);
        }
        if (animationDirty != 0L) {
            this.includedBinding.setViewModel(actionViewState);
        }
        // This runs on every pass, even when no bit of this binding is set.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported if this binding has dirty bits or the included binding has
            // its own.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are assigned, not ORed, because 0x80 alone matches every mask.
            this.dirtyFlags = 128;
        }
        this.includedBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                return this.onProgressChanged(fieldId);
            }
            case 1: {
                return this.onIncludedChanged(fieldId);
            }
            // The empty case 0 drops out of the switch into the CEFR handler below.
            case 0: 
        }
        return this.onCefrLabelChanged(fieldId);
    }

    @Override
    public void setBadge(DrawableHolder drawableHolder) {
        // The field is stored before the bit is set, so the next executeBindings reads the new
        // holder.
        this.badge = drawableHolder;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        this.notifyPropertyChanged(85);
        this.requestRebind();
    }

    @Override
    public void setLabelLiveData(LiveData liveData) {
        // Label LiveData is observed as local field 3, so its value changes set bit 8 through
        // onFieldChange.
        this.updateLiveDataRegistration(3, liveData);
        this.labelLiveData = liveData;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so its LiveData observers follow the
        // same lifecycle.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setProgressAnimation(ActionViewState actionViewState) {
        this.progressAnimation = actionViewState;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        this.notifyPropertyChanged(36);
        this.requestRebind();
    }

    @Override
    public void setProgressLiveData(LiveData liveData) {
        // Progress LiveData is observed as local field 2, so its value changes set bit 4 through
        // onFieldChange.
        this.updateLiveDataRegistration(2, liveData);
        this.progressLiveData = liveData;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(14);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Binding variable ids: 14 progress, 13 label, 85 badge, 36 progress animation, 101 view model
        boolean handled = true;
        // Each cast throws ClassCastException if the value has the wrong type for its id.
        if (14 == variableId) {
            this.setProgressLiveData((LiveData)variable);
        } else if (13 == variableId) {
            this.setLabelLiveData((LiveData)variable);
        } else if (85 == variableId) {
            this.setBadge((DrawableHolder)variable);
        } else if (36 == variableId) {
            this.setProgressAnimation((ActionViewState)variable);
        } else if (101 == variableId) {
            this.setScoreViewModel((ScoreViewModel)variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setScoreViewModel(ScoreViewModel scoreViewModel) {
        // The view model's CEFR LiveData is not registered here; executeBindings registers it when
        // it sees bit 0x40.
        this.viewModel = scoreViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        this.notifyPropertyChanged(101);
        this.requestRebind();
    }
}
