/*
 * Declares the views and variables that a concrete binding of the e-mail sign-in layout fills: the
 * submit button, the title text and the included credential form, plus a click listener, two form
 * field states and an EmailSignInViewModel. In CredentialSignupBindingImpl each setter stores its
 * variable, marks it dirty and schedules a rebind. inflate lets DataBindingUtil pick the concrete
 * class from the layout id.
 */
package app.databinding.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.signin.email.EmailSignInViewModel;
import app.ui.components.FormFieldState;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class CredentialButtonBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull public final MaterialButton submitButton;

  /**
   * Holds a binding of the included credential layout, not a view. The implementation hands it the
   * two form field states.
   */
  @NonNull public final AuthFormBindingBase credentialsBinding;

  @NonNull public final MaterialTextView titleView;

  public View.OnClickListener clickListener;

  public FormFieldState secondaryAction;

  public FormFieldState primaryAction;

  public EmailSignInViewModel viewModel;

  public CredentialButtonBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialButton submitButton, AuthFormBindingBase credentials, MaterialTextView title) {
    // The 4 is the number of observed-field slots, matching slots 0 to 3 in the implementation's
    // onFieldChange.
    super(_bindingComponent, _root, 4);
    this.submitButton = submitButton;
    this.credentialsBinding = credentials;
    this.titleView = title;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSecondaryAction(@Nullable FormFieldState secondaryAction);

  public abstract void setPrimaryAction(@Nullable FormFieldState primaryAction);

  public abstract void setViewModel(@Nullable EmailSignInViewModel viewModel);

  /** Inflates the e-mail sign-in layout and binds it (the authentication mapper's case 6). */
  @NonNull
  public static CredentialButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, app.bindingkeys.AuthLayoutIds.fragment_email_sign_in, root, attachToRoot);
  }
}
