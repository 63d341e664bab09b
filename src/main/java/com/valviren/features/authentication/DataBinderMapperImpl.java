/*
 * Maps eleven authentication and onboarding layouts to their binding objects. getDataBinder looks
 * up the layout resource id in layoutIds to get a case number from 1 to 11 and requires a non-null
 * root tag. For the case whose expected tag matches, it returns a binding, built either by a
 * constructor or by a static bind method. getLayoutId maps a tag string back to a resource id
 * through layoutTags, and convertBrIdToString names binding variables from BindingKeys.keys. The
 * tables are filled once by static initializers, and collectDependencies adds the core UI mapper
 * and the library mappers for other layouts.
 */
package com.valviren.features.authentication;

import callbacks.TextAttrChangedListener;

import app.bindingkeys.BindingKeys;

import app.databinding.onboarding.AuthFormBinding;
import app.databinding.onboarding.ButtonBinding;
import app.databinding.onboarding.CredentialSignupBindingImpl;
import app.databinding.onboarding.CredentialTermsBindingImpl;
import app.databinding.onboarding.FlipperBinding;
import app.databinding.onboarding.ImageTwoButtonBinding;
import app.databinding.onboarding.ImageTwoButtonBindingImpl;
import app.databinding.onboarding.OnBoardingFragmentBinding2;
import app.databinding.onboarding.SingleFieldFormBinding;
import app.databinding.onboarding.TermsBinding;
import app.databinding.onboarding.TwoFieldFormBinding;

import textutil.StringFormatter;

import com.valviren.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Ids come from this module's R.layout. An id not put here reads as 0 and is not handled by
   * getDataBinder.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
    // The numbers follow the same order as the switch cases below. Adding a layout needs a new
    // number here, a tag in layoutTags and a matching case.
    layoutIds.put(R.layout.dialog_blocked_country_fragment, 1);
    layoutIds.put(R.layout.dialog_forgot_password_confirmation_fragment, 2);
    layoutIds.put(R.layout.dialog_forgot_password_filling_fragment, 3);
    layoutIds.put(R.layout.dialog_high_risk_language_warning_fragment, 4);
    layoutIds.put(R.layout.fragment_authentication, 5);
    layoutIds.put(R.layout.fragment_email_sign_in, 6);
    layoutIds.put(R.layout.fragment_email_sign_up, 7);
    layoutIds.put(R.layout.fragment_onboarding, 8);
    layoutIds.put(R.layout.view_auth_password_input, 9);
    layoutIds.put(R.layout.view_auth_text_input, 10);
    layoutIds.put(R.layout.view_email_credential_collection, 11);
  }

  /**
   * The root tag that each layout's inflated view carries, back to its layout id; getLayoutId
   * answers 0 for a tag that is not one of this module's.
   */
  public static final java.util.HashMap<String, Integer> layoutTags = new java.util.HashMap<>(11);

  static {
    // Every string here is also the expected tag of one switch case. Changing one without the
    // other makes getLayoutId and getDataBinder disagree.
    layoutTags.put("layout/dialog_blocked_country_fragment_0", R.layout.dialog_blocked_country_fragment);
    layoutTags.put("layout/dialog_forgot_password_confirmation_fragment_0", R.layout.dialog_forgot_password_confirmation_fragment);
    layoutTags.put("layout/dialog_forgot_password_filling_fragment_0", R.layout.dialog_forgot_password_filling_fragment);
    layoutTags.put("layout/dialog_high_risk_language_warning_fragment_0", R.layout.dialog_high_risk_language_warning_fragment);
    layoutTags.put("layout/fragment_authentication_0", R.layout.fragment_authentication);
    layoutTags.put("layout/fragment_email_sign_in_0", R.layout.fragment_email_sign_in);
    layoutTags.put("layout/fragment_email_sign_up_0", R.layout.fragment_email_sign_up);
    layoutTags.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
    layoutTags.put("layout/view_auth_password_input_0", R.layout.view_auth_password_input);
    layoutTags.put("layout/view_auth_text_input_0", R.layout.view_auth_text_input);
    layoutTags.put("layout/view_email_credential_collection_0", R.layout.view_email_credential_collection);
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag skips the lookup, and null and unmatched tags both return 0.
    Integer layoutId = tag == null ? null : layoutTags.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Four mappers, matching the initial capacity. The core UI mapper makes coreui's layouts
    // resolvable from here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valviren.coreui.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Reads this module's variable name table. The cast assumes the values are strings.
    return (String) BindingKeys.keys.get(localId);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int mLayoutId) {
    // Example: R.layout.fragment_onboarding maps to 8. With the tag layout/fragment_onboarding_0,
    // case 8 returns an OnBoardingFragmentBinding2; with any other tag it throws
    // IllegalArgumentException.
    int localizedLayoutId = layoutIds.get(mLayoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Every known layout needs a tagged root, because each case decides by comparing that tag.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/dialog_blocked_country_fragment_0".equals(tag)) {
            // Like the other cases here, the binding is built from the view only, and
            // bindingComponent is not used anywhere in this method.
            return new ImageTwoButtonBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_blocked_country_fragment is invalid. Received: "));
        }
        case  2: {
          if ("layout/dialog_forgot_password_confirmation_fragment_0".equals(tag)) {
            // This case and cases 10 and 11 get the binding through a static bind method instead
            // of a constructor.
            return ButtonBinding.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_forgot_password_confirmation_fragment is invalid. Received: "));
        }
        case  3: {
          if ("layout/dialog_forgot_password_filling_fragment_0".equals(tag)) {
            return new FlipperBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_forgot_password_filling_fragment is invalid. Received: "));
        }
        case  4: {
          if ("layout/dialog_high_risk_language_warning_fragment_0".equals(tag)) {
            // Case 4 uses ImageTwoButtonBindingImpl, while case 1 uses ImageTwoButtonBinding, so
            // the two dialogs get different binding classes.
            return new ImageTwoButtonBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for dialog_high_risk_language_warning_fragment is invalid. Received: "));
        }
        case  5: {
          if ("layout/fragment_authentication_0".equals(tag)) {
            return new TermsBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_authentication is invalid. Received: "));
        }
        case  6: {
          if ("layout/fragment_email_sign_in_0".equals(tag)) {
            return new CredentialSignupBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_email_sign_in is invalid. Received: "));
        }
        case  7: {
          if ("layout/fragment_email_sign_up_0".equals(tag)) {
            return new CredentialTermsBindingImpl(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_email_sign_up is invalid. Received: "));
        }
        case  8: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new OnBoardingFragmentBinding2(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_onboarding is invalid. Received: "));
        }
        case  9: {
          if ("layout/view_auth_password_input_0".equals(tag)) {
            return new TwoFieldFormBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_auth_password_input is invalid. Received: "));
        }
        case  10: {
          if ("layout/view_auth_text_input_0".equals(tag)) {
            // moved to SingleFieldFormBinding.bind
            return SingleFieldFormBinding.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_auth_text_input is invalid. Received: "));
        }
        case  11: {
          if ("layout/view_email_credential_collection_0".equals(tag)) {
            // moved to AuthFormBinding.bind
            return AuthFormBinding.bind(view);
          }
          throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_email_credential_collection is invalid. Received: "));
        }
      }
    }
    // Reached only for layouts not in layoutIds, because each known layout either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before views[0] is touched.
    if(views.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId) > 0) {
      // Only the first view's tag is checked, and only for layouts in layoutIds.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
