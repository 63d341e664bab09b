/*
 * Abstract data binding for the listening multiple-choice layout. It holds the bound views, two
 * included bindings for the listening button and the answer list, and six variables whose getters
 * return the stored fields. The setters are abstract: McqTemplateBindingImpl implements each one
 * by storing the value, marking a dirty bit and requesting a rebind. The static inflate builds
 * that class from the layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import app.listening.AudioPlayerViewModel;
import app.listening.ListeningTemplateViewModel;
import app.progressbutton.ProgressButtonViewModel;

import com.valviren.coreui.views.HorizontalDottedProgress;
import com.valviren.features.languagetest.templates.generics.views.BottomSheetTemplateContainer;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public abstract class McqTemplateBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    // views
    public final MaterialButton nextButton;
    public final FrameLayout containerFrame;
    /**
     * Included layouts have their own bindings, and the subclass forwards lifecycle, invalidation
     * and pending work to them.
     */
    public final IconTextBinding listeningButtonBinding;
    public final QuestionListBinding mcqAnswerListBinding;
    public final HorizontalDottedProgress progressView;
    public final BottomSheetTemplateContainer templateContainer;
    public final ComposeView timerView;
    public final AppCompatTextView titleView;
    public final TextView subtitleView;
    // variables
    public ItemDecoration mAdapter;
    public AudioPlayerViewModel mAnswerModel;
    public ProgressButtonViewModel mStateModel;
    /**
     * The subclass hands this list to the template container as its removable view ids.
     */
    public List mChoices;
    public View.OnClickListener mClickListener;
    public ListeningTemplateViewModel mListeningModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public McqTemplateBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            MaterialButton nextButton,
            FrameLayout containerFrame,
            IconTextBinding listeningButtonBinding,
            QuestionListBinding mcqAnswerListBinding,
            HorizontalDottedProgress progressView,
            BottomSheetTemplateContainer templateContainer,
            ComposeView composeView,
            AppCompatTextView titleView,
            TextView subtitleView) {
        // The 6 reserves observable slots 0 to 5, which McqTemplateBindingImpl's onFieldChange()
        // switches on.
        super(bindingComponent, root, 6);
        this.nextButton = nextButton;
        this.containerFrame = containerFrame;
        this.listeningButtonBinding = listeningButtonBinding;
        this.mcqAnswerListBinding = mcqAnswerListBinding;
        this.progressView = progressView;
        this.templateContainer = templateContainer;
        // The ComposeView argument is stored as timerView. The subclass locates it by view id and
        // binds no variable to it.
        this.timerView = composeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /** The template's static inflate (the language test's mapper, which maps its layout here, is held). */
    public static McqTemplateBinding2 inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is not attached and the caller must add
        // it.
        return new McqTemplateBindingImpl(inflater.inflate(com.valviren.R.layout.fragment_template_listening, null, false));
    }

    public ItemDecoration getAdapter() {
        return mAdapter;
    }

    public AudioPlayerViewModel getAnswerModel() {
        return mAnswerModel;
    }

    public ProgressButtonViewModel getStateModel() {
        return mStateModel;
    }

    public List getChoices() {
        return mChoices;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public ListeningTemplateViewModel getListeningModel() {
        return mListeningModel;
    }

    public abstract void setAdapter(ItemDecoration adapter);
    public abstract void setAnswerModel(AudioPlayerViewModel answerModel);
    public abstract void setStateModel(ProgressButtonViewModel stateModel);
    public abstract void setChoices(List choices);
    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setListeningModel(ListeningTemplateViewModel listeningModel);

}
