/*
 * Drives the quiz screen: the question text and its visibility, the next button's enabled state,
 * text and click handling, a progress indicator, and the included answer list. Three variables
 * arrive through setVariable (2 decoration, 79 answer button state, 101 quiz state), and three
 * LiveData values are observed in slots 0 to 2, each with its own dirty bit. executeBindings
 * recomputes only the groups whose bits are set. It finishes by running the included
 * QuestionListBinding, which receives the decoration and the quiz's SelectableOptionsViewModel.
 * dispatchClick submits the selected option id to the quiz state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import app.assessment.LayoutIds;
import app.assessment.ViewIds;
import app.view.click.ClickDispatcher;
import app.view.click.IndexedClickListener;
import adapters.ActivityExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import loader.ViewBindingAdapters;
import app.progressbutton.ProgressButtonState;
import app.progressbutton.ProgressButtonViewModel;
import quiz.QuizViewModel;
import ui.languagetest.selectable.SelectableOptionsViewModel;

import com.valviren.coreui.views.HorizontalDottedProgress;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function1;

public final class QuizBinding extends QuizBaseBinding implements ClickDispatcher {

    public static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll() sets the "all" bit.
     */
    public long dirtyFlags = -1L;
    public final IndexedClickListener mcallback1;

    static {
        // The answer list is included inside the view in slot 2, bsContainer, and becomes slot 5,
        // bound as a QuestionListBinding. The id table adds three views found by id rather than by
        // tag, in slots 6 to 8.
        sIncludes.setIncludes(2, new String[]{"view_mcq_answer_list"}, new int[]{5},
                new int[]{LayoutIds.view_mcq_answer_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.view_bs_shadow, 6);
        sViewsWithIds.put(ViewIds.view_top_notch, 7);
        sViewsWithIds.put(ViewIds.container_btn_next, 8);
    }

    public QuizBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 9, sIncludes,
                sViewsWithIds));
    }

    private QuizBinding(View root, Object[] bindings) {
        // Slot order differs from constructor order. Slot 0 is the outer frame, 1 the question
        // text, 2 bsContainer, 3 the progress bar, 4 the next button and 5 the included list, with
        // 6 and 7 the shadow and notch views.
        super(null, root,
                (FrameLayout) bindings[0], (MaterialButton) bindings[4], (FrameLayout) bindings[2],
                (QuestionListBinding) bindings[5], (HorizontalDottedProgress) bindings[3],
                (TextView) bindings[1], (View) bindings[6], (View) bindings[7]);
        FrameLayout buttonContainer = (FrameLayout) bindings[8];
        this.containerFrame.setTag(null);
        this.nextButton.setTag(null);
        this.bsContainer.setTag(null);
        // Marks the list as contained in this binding, so a rebind the list requests is routed
        // through this binding.
        setContainedBinding(this.questionListBinding);
        this.progressBar.setTag(null);
        this.questionText.setTag(null);
        setRootTag(root);
        // listeners
        mcallback1 = new IndexedClickListener(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // The included list observes its own options LiveData, so it needs the same owner;
        // LiveData registrations only observe while an owner is set.
        super.setLifecycleOwner(owner);
        questionListBinding.setLifecycleOwner(owner);
    }

    @Override
    public final void dispatchClick(int which, View view) {
        // Both arguments are ignored. Nothing happens without a quiz state or with no option
        // selected. Otherwise submitted is set to true before onSubmit is invoked with the
        // selected id, so anything reading submitted during the callback already sees true.
        QuizViewModel quizState = this.quizState;
        if (quizState != null) {
            java.lang.String answer = quizState.selectableOptions.getSelectedOptionId();
            if (answer != null) {
                quizState.submitted.set(true);
                ((Function1) quizState.onSubmit).invoke(answer);
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (2 == variableId) {
                setAnswerAdapter((ItemDecoration) variable);
            }
            else if (79 == variableId) {
                setAnswerState((ProgressButtonViewModel) variable);
            }
            else if (101 == variableId) {
                setQuizState((QuizViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemDecoration adapter = this.answerAdapter;
        ProgressButtonViewModel answerState = this.answerState;
        QuizViewModel quizState = this.quizState;
        // flags: 0x1 questionText, 0x2 enabled, 0x4 answer state, 0x8 answer list,
        // 0x10 adapter, 0x20 answerState, 0x40 quizState, 0x80 all
        boolean enabledDataBooleanFalse = false;
        boolean answerStateProcessing;
        int answerStateBtnTextInt0;
        boolean answerStateGetStateIsIdle;
        // 0xa4 is all, the answerState variable and its observed state. Registering slot 2 here
        // follows the current answerState's LiveData. With no state object the defaults are not
        // processing, not idle and text 0.
        if ((dirtyFlags & 0xa4L) != 0) {
            LiveData answerStateData;
            if (answerState != null) {
                answerStateData = answerState.state;
            } else {
                answerStateData = null;
            }
            updateLiveDataRegistration(2, answerStateData);
            ProgressButtonState answerStateGetState;
            if (answerStateData != null) {
                answerStateGetState = (ProgressButtonState) answerStateData.getValue();
            } else {
                answerStateGetState = null;
            }
            if (answerStateGetState != null) {
                answerStateProcessing = answerStateGetState.isProcessing;
                answerStateBtnTextInt0 = answerStateGetState.btnText;
                answerStateGetStateIsIdle = answerStateGetState.isIdle;
            } else {
                answerStateGetStateIsIdle = false;
                answerStateProcessing = false;
                answerStateBtnTextInt0 = 0;
            }
        } else {
            answerStateGetStateIsIdle = false;
            answerStateProcessing = false;
            answerStateBtnTextInt0 = 0;
        }
        int questionDataViewVISIBLEViewGONE;
        SelectableOptionsViewModel quizStateSelectableOptions;
        java.lang.String quizStateQuestionTextGetValue;
        // This block runs for all, a new quizState, or a change in the question text or enabled
        // LiveData. Inside it, each value checks its own narrower mask.
        if ((dirtyFlags & 0xc3L) != 0) {
            long questionTextFlags = dirtyFlags & 0xc1L;
            if (questionTextFlags != 0) {
                LiveData quizStateQuestionText;
                if (quizState != null) {
                    quizStateQuestionText = quizState.questionText;
                } else {
                    quizStateQuestionText = null;
                }
                updateLiveDataRegistration(0, quizStateQuestionText);
                if (quizStateQuestionText != null) {
                    quizStateQuestionTextGetValue = (java.lang.String) quizStateQuestionText.getValue();
                } else {
                    quizStateQuestionTextGetValue = null;
                }
                boolean quizStateQuestionTextGetValueIsEmpty;
                // Only a non-null empty string counts as empty. For example, "" gives 8; null
                // gives 0, so the view stays visible with null text; any other text gives 0.
                if (quizStateQuestionTextGetValue != null) {
                    quizStateQuestionTextGetValueIsEmpty = quizStateQuestionTextGetValue.isEmpty();
                } else {
                    quizStateQuestionTextGetValueIsEmpty = false;
                }
                if (questionTextFlags != 0) {
                    dirtyFlags |= quizStateQuestionTextGetValueIsEmpty ? 512L : 256L;
                }
                // View.GONE when the question text is empty, else View.VISIBLE
                questionDataViewVISIBLEViewGONE = quizStateQuestionTextGetValueIsEmpty ? 8 : 0;
            } else {
                questionDataViewVISIBLEViewGONE = 0;
                quizStateQuestionTextGetValue = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData quizStateEnabled;
                if (quizState != null) {
                    quizStateEnabled = quizState.enabled;
                } else {
                    quizStateEnabled = null;
                }
                updateLiveDataRegistration(1, quizStateEnabled);
                // safeUnbox turns a missing LiveData or a null value into false, so the next
                // button stays disabled until enabled holds true.
                enabledDataBooleanFalse = ViewDataBinding.safeUnbox(quizStateEnabled != null ? (Boolean) quizStateEnabled.getValue() : null);
            }
            // The options view model is read only for all or a new quizState; its options LiveData
            // is observed by the included list itself.
            if ((dirtyFlags & 0xc0L) != 0 && quizState != null) {
                quizStateSelectableOptions = quizState.selectableOptions;
            } else {
                quizStateSelectableOptions = null;
            }
        } else {
            questionDataViewVISIBLEViewGONE = 0;
            quizStateQuestionTextGetValue = null;
            quizStateSelectableOptions = null;
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                this.nextButton.setEnabled(enabledDataBooleanFalse);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
                // btnText goes to the int overload of setText, which takes a string resource id.
                // The click listener call receives the negation of isIdle, so with no state it
                // gets true. The progress bar follows isProcessing.
                this.nextButton.setText(answerStateBtnTextInt0);
                ActivityExtensions.bindClickListener(this.nextButton, this.mcallback1, !answerStateGetStateIsIdle);
                ViewBindingAdapters.setVisible(this.progressBar, answerStateProcessing);
        }
        if ((dirtyFlags & 0x90L) != 0) {
                // The decoration reaches the list only for all or a new decoration; the list's
                // setAdapter marks the list's own bit and requests its rebind.
                this.questionListBinding.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
                this.questionListBinding.setUiState(quizStateSelectableOptions);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                TextViewBindingAdapter.setText(this.questionText, quizStateQuestionTextGetValue);
                this.questionText.setVisibility(questionDataViewVISIBLEViewGONE);
        }
        // Runs last, so the list's pass applies the decoration and options set just above, along
        // with any change pending only in the list.
        executeBindingsOn(this.questionListBinding);
    }

    @Override
    public final void setAnswerAdapter(ItemDecoration AnswerAdapter) {
        this.answerAdapter = AnswerAdapter;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * Bit 0x20 selects only the button group, which re-registers slot 2 on the new state's
     * LiveData.
     */
    @Override
    public final void setAnswerState(ProgressButtonViewModel AnswerState) {
        this.answerState = AnswerState;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(79);
        requestRebind();
    }

    /**
     * Bit 0x40 is in the question, enabled and options masks, so a new quiz state refreshes all
     * three and moves the slot 0 and 1 observers to its LiveData.
     */
    @Override
    public final void setQuizState(QuizViewModel QuizState) {
        this.quizState = QuizState;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    public final boolean onChangeAnswerResult(int fieldId) {
        // fieldId 0 is the whole-value change LiveData reports; it marks bit 0x4, which is part of
        // the 0xa4 button mask.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4;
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
        if (questionListBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is selected by masks 0xc3 and 0xc2 only, so of the quiz values only the enabled
     * state is recomputed.
     */
    public final boolean onChangeEnabledData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is selected by masks 0xc3 and 0xc1, which update the question text and its
     * visibility.
     */
    public final boolean onChangeQuestionData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask that executeBindings uses, so this one bit refreshes every
            // view. The list is invalidated as well because its flags are kept separately.
            dirtyFlags = 128;
        }
        questionListBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateLiveDataRegistration calls in executeBindings(); slot 3 is the included list binding.
        switch (localFieldId) {
            case 0 : {
                MutableLiveData changedData = (MutableLiveData) object;
                return onChangeQuestionData(fieldId);
            }
            case 1 : {
                LiveData changedData = (LiveData) object;
                return onChangeEnabledData(fieldId);
            }
            case 2 : {
                MutableLiveData changedData = (MutableLiveData) object;
                return onChangeAnswerResult(fieldId);
            }
            case 3 : {
                QuestionListBinding changedBinding = (QuestionListBinding) object;
                boolean changed = true;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 8;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
        }
        return false;
    }
}
