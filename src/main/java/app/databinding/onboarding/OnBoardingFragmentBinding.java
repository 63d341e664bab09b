/*
 * Holds the views of the onboarding layout (an animation, a logo, next and skip buttons, two side
 * containers, a pager with its tab indicator, and title and description texts) plus an
 * OnBoardingFragment variable. A subclass must implement setFragment. inflate creates the binding
 * with no parent, and DataBindingUtil picks the concrete class from the layout id.
 */
package app.databinding.onboarding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.valviren.features.authentication.onboarding.OnBoardingFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class OnBoardingFragmentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull public final LottieAnimationView animationView;

  @NonNull public final AppCompatImageView logoImage;

  @NonNull public final MaterialButton nextButton;

  @NonNull public final MaterialButton skipButton;

  @NonNull public final LinearLayout leftContainer;

  @NonNull public final LinearLayout rightContainer;

  @NonNull public final ViewPager2 viewPager;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final MaterialTextView titleText;

  @NonNull public final MaterialTextView descriptionText;

  /**
   * Assigned through setFragment, which accepts null.
   */
  public OnBoardingFragment fragment;

  public OnBoardingFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      LottieAnimationView animationView, AppCompatImageView logoImage, MaterialButton nextButton,
      MaterialButton skipButton, LinearLayout leftContainer, LinearLayout rightContainer,
      ViewPager2 viewPager, TabLayout tabLayout, MaterialTextView titleText,
      MaterialTextView descriptionText) {
    // The 7 is the number of observed-field slots available to the subclass.
    super(_bindingComponent, _root, 7);
    this.animationView = animationView;
    this.logoImage = logoImage;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public abstract void setFragment(@Nullable OnBoardingFragment fragment);

  /** Inflates fragment_onboarding with no parent. */
  public static OnBoardingFragmentBinding inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflater ignores the root view's layout_
    // attributes, and the caller must add the returned root to a container itself.
    return androidx.databinding.DataBindingUtil.inflate(inflater, app.country.LayoutIds.fragment_onboarding, null, false);
  }
}
