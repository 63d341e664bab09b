/*
 * Declares the views and variables that a concrete binding of the e-mail sign-up layout fills: the
 * submit button, title text, terms text and the included credential form, plus a click listener,
 * two form field states and an EmailSignUpViewModel. CredentialTermsBindingImpl stores each
 * variable in its setter, marks it dirty and schedules a rebind. inflate lets DataBindingUtil
 * resolve the concrete class from the layout id.
 */
package app.databinding.onboarding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import emailsignup.EmailSignUpViewModel;
import app.ui.components.FormFieldState;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class CredentialTermsBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull public final MaterialButton submitButton;

  /**
   * Holds a binding of the included credential layout, not a view. It receives the two form field
   * states.
   */
  @NonNull public final AuthFormBindingBase credentialsBinding;

  @NonNull public final MaterialTextView titleView;

  /**
   * Taken from slot 12, which is filled by view id. The implementation passes it in but never
   * updates it.
   */
  @NonNull public final AppCompatTextView termsView;

  public View.OnClickListener clickListener;

  public FormFieldState secondaryAction;

  public FormFieldState primaryAction;

  public EmailSignUpViewModel viewModel;

  public CredentialTermsBindingBase(DataBindingComponent _bindingComponent, View _root,
      MaterialButton submitButton, AuthFormBindingBase credentials, MaterialTextView title,
      AppCompatTextView terms) {
    // The 4 is the number of observed-field slots, matching the four cases in the implementation's
    // onFieldChange.
    super(_bindingComponent, _root, 4);
    this.submitButton = submitButton;
    this.credentialsBinding = credentials;
    this.titleView = title;
    this.termsView = terms;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSecondaryAction(@Nullable FormFieldState secondaryAction);

  public abstract void setPrimaryAction(@Nullable FormFieldState primaryAction);

  public abstract void setViewModel(@Nullable EmailSignUpViewModel viewModel);

  /** Inflates fragment_email_sign_up. */
  public static CredentialTermsBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, app.bindingkeys.AuthLayoutIds.fragment_email_sign_up, root, attachToRoot);
  }
}
