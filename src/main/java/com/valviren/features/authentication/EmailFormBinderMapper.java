package com.valviren.features.authentication;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingkeys.AuthLayoutIds;
import app.databinding.onboarding.AuthFormBinding;
import app.databinding.onboarding.CredentialSignupBindingImpl;
import app.databinding.onboarding.SingleFieldFormBinding;
import app.databinding.onboarding.TwoFieldFormBinding;

/**
 * The authentication mapper's cases for the e-mail sign-in layout and the form it includes (6, 9,
 * 10 and 11), which the held mapper calls; the merged mapper finds the included layouts here while
 * the authentication mapper's other layouts are held.
 */
public final class EmailFormBinderMapper extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    final Object tag = view.getTag();
    if (layoutId == AuthLayoutIds.fragment_email_sign_in && "layout/fragment_email_sign_in_0".equals(tag)) {
      return new CredentialSignupBindingImpl(view);
    }
    if (layoutId == AuthLayoutIds.view_auth_password_input && "layout/view_auth_password_input_0".equals(tag)) {
      return new TwoFieldFormBinding(view);
    }
    if (layoutId == AuthLayoutIds.view_auth_text_input && "layout/view_auth_text_input_0".equals(tag)) {
      return SingleFieldFormBinding.bind(view);
    }
    if (layoutId == AuthLayoutIds.view_email_credential_collection && "layout/view_email_credential_collection_0".equals(tag)) {
      return AuthFormBinding.bind(view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
