/*
 * Abstract binding for the section start screen. It holds final references to the action button,
 * the included details binding, the root layout and the countdown text, plus a click listener and
 * four LiveData variables. The abstract setters, implemented by SectionStartBindingImpl, store
 * them, observe the LiveData and schedule a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class SectionStartBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public final MaterialButton actionButton;

  public final ThreeTextBinding sectionDetails;

  public final LinearLayout rootLayout;

  public final MaterialTextView countdownText;

  public View.OnClickListener clickListener;

  public LiveData primaryTextData;

  public LiveData secondaryTextData;

  public LiveData countdownData;

  public LiveData titleData;

  public SectionStartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      MaterialButton actionButton, ThreeTextBinding sectionDetails, LinearLayout rootLayout,
      MaterialTextView countdownText) {
    // Five local observable slots: the included details plus the four LiveData.
    super(bindingComponent, root, 5);
    this.actionButton = actionButton;
    this.sectionDetails = sectionDetails;
    this.rootLayout = rootLayout;
    this.countdownText = countdownText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setCountdownData(LiveData countdownData);

  public abstract void setSecondaryTextData(LiveData secondaryTextData);

  public abstract void setPrimaryTextData(LiveData primaryTextData);

  public abstract void setTitleData(LiveData titleData);
}
