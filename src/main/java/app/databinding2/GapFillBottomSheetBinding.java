/*
 * Abstract binding for the gap-fill paragraph template with a bottom sheet. It holds final
 * references to the submit button, container, included question-list binding, progress bar,
 * bottom-sheet container, Compose timer, title and gap-fill text, plus four variables. The getters
 * read the stored variables, and the setters are abstract. The static inflate inflates the
 * paragraph layout and returns a GapFillTemplateBinding for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import com.valviren.coreui.views.HorizontalDottedProgress;
import com.valviren.features.languagetest.templatecomponents.gapfill.GapFillTextView;
import com.valviren.features.languagetest.templates.generics.views.BottomSheetTemplateContainer;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import gapfill.GapFillParagraphTemplateViewModel;
import app.progressbutton.ProgressButtonViewModel;

public abstract class GapFillBottomSheetBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public final MaterialButton submitButton;

  public final FrameLayout container;

  public final QuestionListBinding optionList;

  public final HorizontalDottedProgress progressBar;

  public final BottomSheetTemplateContainer bottomSheet;

  public final ComposeView timerView;

  public final AppCompatTextView titleText;

  public final GapFillTextView gapFillText;

  public ItemDecoration mOptionsAdapter;

  public ProgressButtonViewModel mStateModel;

  public List mOptions;

  public GapFillParagraphTemplateViewModel mViewModel;

  public GapFillBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      MaterialButton submitButton, FrameLayout container, QuestionListBinding optionList,
      HorizontalDottedProgress progressBar, BottomSheetTemplateContainer bottomSheet,
      ComposeView composeView, AppCompatTextView titleText, GapFillTextView gapFillText) {
    // Six local observable slots are reserved in the base, one more than the bottom-sheet list
    // binding uses.
    super(bindingComponent, root, 6);
    this.submitButton = submitButton;
    this.container = container;
    this.optionList = optionList;
    this.progressBar = progressBar;
    this.bottomSheet = bottomSheet;
    // The composeView argument is stored as timerView.
    this.timerView = composeView;
    this.titleText = titleText;
    this.gapFillText = gapFillText;
  }

  /** The template's static inflate (the language test's mapper, which maps its layout here, is held). */
  public static GapFillBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
    // The layout is inflated detached, taking layout parameters from root, and is added to root
    // only when attachToParent is true, so root must then be non-null.
    View view = inflater.inflate(com.valviren.R.layout.fragment_template_gapfill_paragraph, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return new GapFillTemplateBinding(view);
  }

  /**
   * Each getter reads its public field directly; the field stays null until something writes it.
   */
  public ItemDecoration getOptionsAdapter() {
    return mOptionsAdapter;
  }

  public ProgressButtonViewModel getStateModel() {
    return mStateModel;
  }

  public List getOptions() {
    return mOptions;
  }

  public GapFillParagraphTemplateViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOptionsAdapter(ItemDecoration OptionsAdapter);

  public abstract void setStateModel(ProgressButtonViewModel StateModel);

  public abstract void setOptions(List Options);

  public abstract void setViewModel(GapFillParagraphTemplateViewModel ViewModel);
}
