/*
 * Keeps a gap-fill layout's title and gap-fill text in step with a GapFillTitleTemplateViewModel.
 * The setter and the LiveData callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings() later takes and clears those bits, re-reads the view model's LiveData chain,
 * re-registers observers and pushes the values to the views. The gap-fill data sits two LiveData
 * levels deep, under questionState's value, so a change at either level re-runs that whole chain
 * read.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.assessment.ViewIds;
import app.gapfill.GapFillData;
import app.gapfill.GapFillViewModel;
import gapfilltitle.GapFillTitleTemplateViewModel;

import com.valviren.features.languagetest.templatecomponents.gapfill.GapFillTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for the gap fill title layout. Bits 0x1 gap fill flow, 0x2 question state, 0x4 user
 * answer, 0x8 view model, 0x10 full rebind; executeBindings() reads and clears them.
 */
public final class GapFillTemplateBinding2 extends GapFillBinding {

    /**
     * Views found by id rather than by binding tag go into these slots of the 7-slot array, and
     * slot 5 is passed on as the timer ComposeView.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();
    static {
        indexByViewId.put(ViewIds.guideline_outer_right, 3);
        indexByViewId.put(ViewIds.guideline_outer_left, 4);
        indexByViewId.put(ViewIds.timer_view, 5);
        indexByViewId.put(ViewIds.sv_container, 6);
    }

    public long dirtyFlags;

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the view model id is consumed, and any other id returns false so the caller knows
        // it was not handled.
        boolean handled = false;
        switch (variableId) {
            case 101: {
                setViewModel((GapFillTitleTemplateViewModel) variable);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being bound sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData gapFillFlow = null;
        String userAnswerValue = null;
        GapFillTitleTemplateViewModel viewModel = this.mViewModel;
        LiveData questionState = null;
        GapFillData gapFillFlowValue = null;
        LiveData userAnswer = null;
        GapFillViewModel questionStateValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1b covers gap fill flow, question state, view model and full rebind. For example,
            // a new gapFillFlow value sets only 0x1: 0x1 & 0x1b is nonzero but 0x1 & 0x1c is zero,
            // so only the gap-fill text is rebound.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.questionState
                    questionState = viewModel.questionState;
                }
                // Slot 1 is registered before its value is read, and passing null drops the
                // previous registration, so a replaced or absent view model stops feeding this
                // binding.
                updateLiveDataRegistration(1, questionState);

                if (questionState != null) {
                    // read viewModel.questionState.getValue()
                    questionStateValue = (GapFillViewModel) questionState.getValue();
                }

                if (questionStateValue != null) {
                    // read viewModel.questionState.getValue().gapFillFlow
                    gapFillFlow = questionStateValue.gapFillFlow;
                }
                // gapFillFlow is re-registered on each pass of this block, because a new
                // questionState value (bit 0x2) can carry a different gapFillFlow object.
                updateLiveDataRegistration(0, gapFillFlow);

                if (gapFillFlow != null) {
                    // read viewModel.questionState.getValue().gapFillFlow.getValue()
                    gapFillFlowValue = (GapFillData) gapFillFlow.getValue();
                }
            }

            // 0x1c covers user answer, view model and full rebind, so a change in questionState
            // alone leaves the title untouched.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.userAnswer
                    userAnswer = viewModel.userAnswer;
                }
                updateLiveDataRegistration(2, userAnswer);

                if (userAnswer != null) {
                    // read viewModel.userAnswer.getValue()
                    userAnswerValue = (String) userAnswer.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, userAnswerValue);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.gapFillText.setGapFillData(gapFillFlowValue);
        }
    }

    @Override
    public final void setViewModel(GapFillTitleTemplateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Only 0x8 is set here; the new view model's LiveData are read and registered in the
            // next executeBindings(), not now.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    public final boolean onChangeViewModelQuestionState(int fieldId) {
        // Field id 0 is the LiveData value change itself; other ids are ignored and report no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeQuestionStateGapFillFlow(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone is enough because every mask tested in executeBindings()
            // contains it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot used in executeBindings(): 0 is gapFillFlow, 1 is
        // questionState and 2 is userAnswer.
        switch (localFieldId) {
            case 0:
                return onChangeQuestionStateGapFillFlow(fieldId);
            case 1:
                return onChangeViewModelQuestionState(fieldId);
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public GapFillTemplateBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout layout,
            ComposeView composeView, AppCompatTextView textView, GapFillTextView gapFillText) {
        super(bindingComponent, root, layout, composeView, textView, gapFillText);
    }

    /**
     * Binds an inflated fragment_template_gapfill_title (the language test mapper's case 20): slot 0 the
     * root, 1 the gap-fill text, 2 the title, 5 the timer.
     */
    public GapFillTemplateBinding2(View root) {
        this(root, mapBindings(null, root, 7, null, indexByViewId));
    }

    private GapFillTemplateBinding2(View root, Object[] bindings) {
        this(null, root, (ConstraintLayout) bindings[0], (ComposeView) bindings[5], (AppCompatTextView) bindings[2],
                (GapFillTextView) bindings[1]);
        this.dirtyFlags = -1L;
        // Tags are cleared so they no longer mark binding targets, then setRootTag ties this
        // binding to the root before invalidateAll() schedules the first full bind.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.gapFillText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
