/*
 * Abstract base for the quiz screen binding. It holds the three variables (quiz state, answer
 * button state and answer list decoration) and the screen's views, including the included
 * QuestionListBinding for the answer list. Subclasses implement the three setters. The 4 given to
 * ViewDataBinding reserves the observable-field slots that QuizBinding numbers 0 to 3.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import app.progressbutton.ProgressButtonViewModel;
import quiz.QuizViewModel;

import com.valviren.coreui.views.HorizontalDottedProgress;
import com.google.android.material.button.MaterialButton;

public abstract class QuizBaseBinding extends ViewDataBinding {

    public static final int NO_SELECTION;
    public QuizViewModel quizState;
    public ProgressButtonViewModel answerState;
    public ItemDecoration answerAdapter;
    public final FrameLayout containerFrame;
    public final MaterialButton nextButton;
    public final FrameLayout bsContainer;
    /**
     * The included list binding is kept here so a subclass can forward the decoration and the
     * option state to it.
     */
    public final QuestionListBinding questionListBinding;
    public final HorizontalDottedProgress progressBar;
    public final TextView questionText;
    public final View shadowView;
    public final View notchView;

    static {
        NO_SELECTION = 0;
    }

    /**
     * The views are only stored, in the order received; the slot-to-view mapping is done by the
     * subclass.
     */
    public QuizBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout containerFrame, MaterialButton nextButton,
                           FrameLayout bsContainer, QuestionListBinding questionListBinding,
                           HorizontalDottedProgress progressBar, TextView questionText, View shadowView,
                           View notchView) {
        super(bindingComponent, root, 4);
        this.containerFrame = containerFrame;
        this.nextButton = nextButton;
        this.bsContainer = bsContainer;
        this.questionListBinding = questionListBinding;
        this.progressBar = progressBar;
        this.questionText = questionText;
        this.shadowView = shadowView;
        this.notchView = notchView;
    }

    public abstract void setAnswerAdapter(ItemDecoration AnswerAdapter);

    public abstract void setAnswerState(ProgressButtonViewModel AnswerState);

    public abstract void setQuizState(QuizViewModel QuizState);
}
