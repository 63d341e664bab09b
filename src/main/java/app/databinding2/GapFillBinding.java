/*
 * Abstract binding for the gap-fill title template. It holds the root layout, Compose timer view,
 * title text and gap-fill text, plus one GapFillTitleTemplateViewModel variable that getViewModel
 * reads and an abstract setter writes. The static inflate inflates the layout and returns a
 * GapFillTemplateBinding2 for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valviren.features.languagetest.templatecomponents.gapfill.GapFillTextView;

import gapfilltitle.GapFillTitleTemplateViewModel;

public abstract class GapFillBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public final ConstraintLayout rootLayout;

  public final ComposeView timerView;

  public final AppCompatTextView titleText;

  public final GapFillTextView gapFillText;

  public GapFillTitleTemplateViewModel mViewModel;

  public GapFillBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
      ComposeView composeView, AppCompatTextView textView, GapFillTextView gapFillText) {
    // Three local observable slots are reserved in the base.
    super(bindingComponent, root, 3);
    this.rootLayout = rootLayout;
    this.timerView = composeView;
    this.titleText = textView;
    this.gapFillText = gapFillText;
  }

  /** The template's static inflate (the language test's mapper, which maps its layout here, is held). */
  public static GapFillBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
    // The layout is inflated detached and added to root only when attachToParent is true, which
    // then needs a non-null root.
    View view = inflater.inflate(com.valviren.R.layout.fragment_template_gapfill_title, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return new GapFillTemplateBinding2(view);
  }

  public GapFillTitleTemplateViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(GapFillTitleTemplateViewModel ViewModel);
}
