/*
 * Binds the listening multiple-choice layout to six variables and to the LiveData inside two of
 * them, and drives two included bindings. Setters and LiveData callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings() takes and clears the bits, reads and
 * re-registers only the sources whose masks are hit, writes the affected views, then runs the
 * included bindings. Bits: 0x1 errorState, 0x2 canProceed, 0x4 button state, 0x8 loadingState,
 * 0x40 adapter, 0x80 answer model, 0x100 state model, 0x200 choices, 0x400 click listener, 0x800
 * listening model, 0x1000 full rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import app.assessment.LayoutIds;
import app.assessment.ViewIds;
import app.listening.AudioPlayerViewModel;
import app.listening.ListeningTemplateViewModel;
import app.progressbutton.ProgressButtonState;
import app.progressbutton.ProgressButtonViewModel;

import com.valviren.coreui.views.HorizontalDottedProgress;
import com.valviren.features.languagetest.templates.generics.views.BottomSheetTemplateContainer;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import adapters.ActivityExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import loader.ViewBindingAdapters;
import ui.languagetest.selectable.SelectableOptionsViewModel;

public final class McqTemplateBindingImpl extends McqTemplateBinding2 {

    /**
     * The view in slot 1 holds the listening-button include, which is bound into slot 7. The view
     * in slot 4 holds the answer-list include, which is bound into slot 8.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(14);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1,
            new String[] {"view_listening_btn"},
            new int[] {7},
            new int[] {LayoutIds.view_listening_btn});
        sIncludes.setIncludes(4,
            new String[] {"view_mcq_answer_list"},
            new int[] {8},
            new int[] {LayoutIds.view_mcq_answer_list});
        // Views located by id take slots 9 to 13 of the 14-slot array; slot 11 becomes timerView,
        // and the others are found but not kept.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guideline_outer_right, 9);
        sViewsWithIds.put(ViewIds.guideline_outer_left, 10);
        sViewsWithIds.put(ViewIds.timer_view, 11);
        sViewsWithIds.put(ViewIds.sv_container, 12);
        sViewsWithIds.put(ViewIds.container_btn_next, 13);
    }
    public long dirtyFlags;

    public McqTemplateBindingImpl(View root) {
        this(root, mapBindings(null, root, 14, sIncludes, sViewsWithIds));
    }

    private McqTemplateBindingImpl(View root, Object[] bindings) {
        this(null, root, (MaterialButton) bindings[6], (FrameLayout) bindings[4], (IconTextBinding) bindings[7],
                (QuestionListBinding) bindings[8], (HorizontalDottedProgress) bindings[5],
                (BottomSheetTemplateContainer) bindings[0], (ComposeView) bindings[11], (AppCompatTextView) bindings[2],
                (TextView) bindings[3]);
        ((View) bindings[1]).setTag(null);
        containerFrame.setTag(null);
        nextButton.setTag(null);
        progressView.setTag(null);
        templateContainer.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        // Linking the included bindings to this one routes their rebind requests through this
        // binding, whose executeBindings() runs them at its end.
        setContainedBinding(listeningButtonBinding);
        setContainedBinding(mcqAnswerListBinding);
        setRootTag(root);
        // Sets 0x1000 and invalidates both includes, so the first pass binds every view.
        invalidateAll();
    }

    public McqTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialButton nextButton, FrameLayout containerFrame, IconTextBinding listeningButtonBinding, QuestionListBinding mcqAnswerListBinding, HorizontalDottedProgress progressView, BottomSheetTemplateContainer templateContainer, ComposeView composeView, AppCompatTextView titleView, TextView subtitleView) {
        super(bindingComponent, root,
                nextButton, containerFrame, listeningButtonBinding, mcqAnswerListBinding, progressView, templateContainer, composeView, titleView, subtitleView
                );
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // The includes observe LiveData too, so they get the same owner and their LiveData
        // bindings are tied to the same lifecycle.
        super.setLifecycleOwner(owner);
        listeningButtonBinding.setLifecycleOwner(owner);
        mcqAnswerListBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Starts true and drops to false only for an unknown id. Each known id goes to its typed
        // setter, and a value of the wrong type throws ClassCastException.
        boolean handled = true;
        if (2 == variableId) {
            setAdapter((ItemDecoration) variable);
        }
        else if (4 == variableId) {
            setAnswerModel((AudioPlayerViewModel) variable);
        }
        else if (79 == variableId) {
            setStateModel((ProgressButtonViewModel) variable);
        }
        else if (81 == variableId) {
            setChoices((List) variable);
        }
        else if (67 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (101 == variableId) {
            setListeningModel((ListeningTemplateViewModel) variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so changes arriving during the pass set bits for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemDecoration adapter = this.mAdapter;
        AudioPlayerViewModel answerModel = this.mAnswerModel;
        ProgressButtonViewModel stateModel = this.mStateModel;
        List choices = this.mChoices;
        View.OnClickListener clickListener = this.mClickListener;
        ListeningTemplateViewModel listeningModel = this.mListeningModel;

        // the scroll view id is only bound on a full rebind
        boolean scrollViewIdDirty = (dirtyFlags & 0x1000L) != 0;
        int templateContainerScrollViewId = 0;
        if (scrollViewIdDirty) {
            templateContainerScrollViewId = ViewIds.sv_container;
        }
        long adapterDirty = dirtyFlags & 0x1040L;
        long answerModelDirty = dirtyFlags & 0x1080L;
        // 0x1504 covers button state, state model, click listener and full rebind. The click
        // binding below needs both the listener and the idle flag, so a new listener alone also
        // re-reads the state.
        long stateModelStateDirty = dirtyFlags & 0x1504L;
        boolean stateModelIsProcessing = false;
        int stateModelBtnText = 0;
        boolean stateModelIsIdle = false;

        if (stateModelStateDirty != 0) {
            LiveData stateModelState = null;
            if (stateModel != null) {
                // read stateModel.state
                stateModelState = stateModel.state;
            }
            // Registered on each pass of this block; passing null drops the old observer when the
            // state model is removed.
            updateLiveDataRegistration(2, stateModelState);

            ProgressButtonState stateModelStateValue = null;
            if (stateModelState != null) {
                // read stateModel.state.getValue()
                stateModelStateValue = (ProgressButtonState) stateModelState.getValue();
            }
            // 0x1104 leaves out the click listener. For example, setClickListener sets 0x400:
            // 0x400 & 0x1504 is nonzero, so the state is read and the listener rebound, but 0x400
            // & 0x1104 is zero, so text and progress are not touched.
            if ((dirtyFlags & 0x1104L) != 0 && stateModelStateValue != null) {
                stateModelIsProcessing = stateModelStateValue.isProcessing;
                stateModelBtnText = stateModelStateValue.btnText;
            }
            // With no state value, isIdle stays false and the click binding below receives true.
            if (stateModelStateValue != null) {
                stateModelIsIdle = stateModelStateValue.isIdle;
            }
        }
        long choicesDirty = dirtyFlags & 0x1200L;

        SelectableOptionsViewModel listeningModelAnswerStore = null;
        String listeningModelErrorStateValue = null;
        boolean listeningModelCanProceedValue = false;
        String listeningModelLoadingStateValue = null;

        // 0x180b covers the three listening LiveData and the answer store. Each inner mask is
        // 0x1800 plus one LiveData's own bit, so a single LiveData change re-reads only that
        // source.
        if ((dirtyFlags & 0x180bL) != 0) {
            if ((dirtyFlags & 0x1801L) != 0) {
                LiveData listeningModelErrorState = null;
                if (listeningModel != null) {
                    // read listeningModel.errorState
                    listeningModelErrorState = listeningModel.getErrorState();
                }
                updateLiveDataRegistration(0, listeningModelErrorState);

                if (listeningModelErrorState != null) {
                    // read listeningModel.errorState.getValue()
                    listeningModelErrorStateValue = (String) listeningModelErrorState.getValue();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                LiveData listeningModelCanProceed = null;
                if (listeningModel != null) {
                    // read listeningModel.canProceed
                    listeningModelCanProceed = listeningModel.getCanProceed();
                }
                updateLiveDataRegistration(1, listeningModelCanProceed);

                // safeUnbox turns a null Boolean into false, so the next button stays disabled
                // while canProceed is missing or unset.
                listeningModelCanProceedValue = androidx.databinding.ViewDataBinding.safeUnbox(listeningModelCanProceed != null ? (Boolean) listeningModelCanProceed.getValue() : null);
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                LiveData listeningModelLoadingState = null;
                if (listeningModel != null) {
                    // read listeningModel.loadingState
                    listeningModelLoadingState = listeningModel.getLoadingState();
                }
                updateLiveDataRegistration(3, listeningModelLoadingState);

                if (listeningModelLoadingState != null) {
                    // read listeningModel.loadingState.getValue()
                    listeningModelLoadingStateValue = (String) listeningModelLoadingState.getValue();
                }
            }
            // The answer store is a plain property, not LiveData, so it is re-read only when the
            // listening model is replaced or on a full rebind.
            if ((dirtyFlags & 0x1800L) != 0 && listeningModel != null) {
                // read listeningModel.answerStore
                listeningModelAnswerStore = listeningModel.getSelectableOptionsViewModel();
            }
        }
        // Runs for canProceed changes, a new listening model or a full rebind; a new state model
        // leaves the enabled state as it was.
        if ((dirtyFlags & 0x1802L) != 0) {
            this.nextButton.setEnabled(listeningModelCanProceedValue);
        }
        if ((dirtyFlags & 0x1104L) != 0) {
            // btnText goes to the setText(int) overload, which takes a string resource id.
            this.nextButton.setText(stateModelBtnText);
            ViewBindingAdapters.setVisible(this.progressView, stateModelIsProcessing);
        }
        if (stateModelStateDirty != 0) {
            ActivityExtensions.bindClickListener(this.nextButton, clickListener, !stateModelIsIdle);
        }
        if (answerModelDirty != 0) {
            this.listeningButtonBinding.setViewModel(answerModel);
        }
        // adapterDirty and answerModelDirty include 0x1000, so a full rebind also pushes the
        // current value, even null, into the includes.
        if (adapterDirty != 0) {
            this.mcqAnswerListBinding.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.mcqAnswerListBinding.setUiState(listeningModelAnswerStore);
        }
        if (choicesDirty != 0) {
            this.templateContainer.setRemovableViewIds(choices);
        }
        if (scrollViewIdDirty) {
            this.templateContainer.setScrollViewId(templateContainerScrollViewId);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, listeningModelLoadingStateValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, listeningModelErrorStateValue);
        }
        // Included bindings run last, after this pass has pushed the view model, adapter and UI
        // state into them, so they bind the new values in the same pass.
        executeBindingsOn(this.listeningButtonBinding);
        executeBindingsOn(this.mcqAnswerListBinding);
    }

    @Override
    public final void setAdapter(ItemDecoration adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            // Only the bit is set here; the adapter reaches the answer list binding in the next
            // executeBindings().
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setAnswerModel(AudioPlayerViewModel answerModel) {
        this.mAnswerModel = answerModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public final void setStateModel(ProgressButtonViewModel stateModel) {
        this.mStateModel = stateModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        // Both the state read and the click binding depend on 0x100, so a new state model also
        // re-registers slot 2.
        notifyPropertyChanged(79);
        requestRebind();
    }

    @Override
    public final void setChoices(List choices) {
        this.mChoices = choices;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(81);
        requestRebind();
    }

    @Override
    public final void setListeningModel(ListeningTemplateViewModel listeningModel) {
        this.mListeningModel = listeningModel;
        synchronized (this) {
            // 0x800 hits every listening mask, so all three LiveData are re-registered on the new
            // model and the answer store is re-read.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work in either include also counts, because executeBindings() here is what runs
        // them.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (listeningButtonBinding.hasPendingBindings()) {
            return true;
        }
        if (mcqAnswerListBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x1000, which every mask in executeBindings() contains.
            dirtyFlags = 0x1000L;
        }
        listeningButtonBinding.invalidateAll();
        mcqAnswerListBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the registration slots: 0 is errorState, 1 canProceed, 2 button
        // state and 3 loadingState; slots 4 and 5 set 0x10 and 0x20.
        switch (localFieldId) {
            case 0:
                return onChangeListeningModelErrorState(fieldId);
            case 1:
                return onChangeListeningModelCanProceedValue(fieldId);
            case 2:
                return onChangeStateModelState(fieldId);
            case 3:
                return onChangeListeningModelLoadingState(fieldId);
            case 4:
                return onChangeMcqAnswerListBinding(fieldId);
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeMcqAnswerListBinding(int fieldId) {
        // Field id 0 is the observed object's own change; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStateModelState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeListeningModelCanProceedValue(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeListeningModelLoadingState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeListeningModelErrorState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
