/*
 * Abstract binding for the bottom-sheet list template. It holds final references to the submit
 * button, container, included question-list binding, progress bar, bottom-sheet container,
 * recycler view, Compose timer view and title, plus five variables. The getters return the stored
 * variables as they are, and the setters are abstract. The static inflate builds the view tree
 * from its layout and returns the concrete binding for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import com.valviren.coreui.views.HorizontalDottedProgress;
import com.valviren.features.languagetest.templates.generics.views.BottomSheetTemplateContainer;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import zalvovan.ZalvoVanTemplateViewModel;
import app.progressbutton.ProgressButtonViewModel;

public abstract class BottomSheetListBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public final MaterialButton submitButton;

  public final FrameLayout container;

  public final QuestionListBinding optionList;

  public final HorizontalDottedProgress progressBar;

  public final BottomSheetTemplateContainer bottomSheet;

  public final RecyclerView recyclerView;

  public final ComposeView timerView;

  public final TextView titleText;

  public ItemDecoration mOptionsAdapter;

  public ItemDecoration mAnswersAdapter;

  public ProgressButtonViewModel mStateModel;

  public List mOptions;

  public ZalvoVanTemplateViewModel mViewModel;

  public BottomSheetListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      MaterialButton submitButton, FrameLayout container, QuestionListBinding optionList,
      HorizontalDottedProgress progressBar, BottomSheetTemplateContainer bottomSheet,
      RecyclerView recyclerView, ComposeView composeView, TextView titleText) {
    // Five local observable slots are reserved in the base.
    super(bindingComponent, root, 5);
    this.submitButton = submitButton;
    this.container = container;
    this.optionList = optionList;
    this.progressBar = progressBar;
    this.bottomSheet = bottomSheet;
    this.recyclerView = recyclerView;
    // The constructor's composeView argument is kept under the name timerView.
    this.timerView = composeView;
    this.titleText = titleText;
  }

  /** The template's static inflate (the language test's mapper, which maps its layout here, is held). */
  public static BottomSheetListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
    // Inflating with attachToParent false lets the inflater take layout parameters from root
    // without attaching. The view is added afterwards only when asked, so root must be non-null in
    // that case.
    View view = inflater.inflate(com.valviren.R.layout.fragment_template_gapfill_chat, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return new McqTemplateBinding(view);
  }

  /**
   * Each getter reads its public field directly; the field is null until something writes it.
   */
  public ItemDecoration getOptionsAdapter() {
    return mOptionsAdapter;
  }

  public ItemDecoration getAnswersAdapter() {
    return mAnswersAdapter;
  }

  public ProgressButtonViewModel getStateModel() {
    return mStateModel;
  }

  public List getOptions() {
    return mOptions;
  }

  public ZalvoVanTemplateViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOptionsAdapter(ItemDecoration OptionsAdapter);

  public abstract void setAnswersAdapter(ItemDecoration AnswersAdapter);

  public abstract void setStateModel(ProgressButtonViewModel StateModel);

  public abstract void setOptions(List Options);

  public abstract void setViewModel(ZalvoVanTemplateViewModel ViewModel);
}
