/*
 * Abstract data-binding base for a question layout. It keeps final references to the submit
 * button, the container, the included option-list binding, the dotted progress bar, a Compose view
 * and three text views, plus three bound variables. The constructor only stores the views. The
 * abstract setters, implemented by SolneZoBindingImpl, store a variable, mark it dirty and
 * schedule the rebind that writes the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.m0_2;

import com.valviren.coreui.views.HorizontalDottedProgress;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.solnezo.QuestionViewModel;
import app.progressbutton.ProgressButtonViewModel;

public abstract class SolneZoBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public final MaterialButton submitButton;

  public final FrameLayout container;

  public final RecyclerBinding optionList;

  public final HorizontalDottedProgress progressBar;

  public final ComposeView composeView;

  public final MaterialTextView headerText;

  public final MaterialTextView subHeaderText;

  public final MaterialTextView footerText;

  public m0_2 mAdapter;

  public ProgressButtonViewModel mState;

  public QuestionViewModel mViewModel;

  public SolneZoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialButton submitButton,
      FrameLayout container, RecyclerBinding optionList, HorizontalDottedProgress progressBar,
      ComposeView composeView, MaterialTextView headerText, MaterialTextView subHeaderText,
      MaterialTextView footerText) {
    // The 5 passed to ViewDataBinding is the number of local observable slots; the implementation
    // handles ids 0 to 4 in onFieldChange.
    super(bindingComponent, root, 5);
    this.submitButton = submitButton;
    this.container = container;
    this.optionList = optionList;
    this.progressBar = progressBar;
    this.composeView = composeView;
    this.headerText = headerText;
    this.subHeaderText = subHeaderText;
    this.footerText = footerText;
  }

  public abstract void setState(ProgressButtonViewModel State);

  public abstract void setAdapter(m0_2 Adapter);

  public abstract void setViewModel(QuestionViewModel ViewModel);
}
