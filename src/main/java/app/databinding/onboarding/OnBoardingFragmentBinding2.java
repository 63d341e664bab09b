/*
 * Drives an onboarding screen from LiveData held by an OnBoardingFragment: logo alpha and
 * clickability, the two container alphas, title and subtitle text, animation progress, and whether
 * the next and skip buttons respond. setFragment sets bit 7. A change in one of the seven LiveData
 * arrives through onFieldChange with local id 0 to 6 and sets the matching bit from 0 to 6.
 * executeBindings snapshots the flags, reads and re-registers only the LiveData whose bit, or bit
 * 7 or 8, is set, then writes only the matching views. The setters, the change handlers and
 * executeBindings update dirtyFlags under the binding's lock.
 */
package app.databinding.onboarding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.valviren.features.authentication.onboarding.OnBoardingFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.bindingadapters.TextBindingAdapter;
import app.bindingadapters.ViewExtensions;
import app.bindingkeys.ViewIds;
import app.view.callback.ViewCallback;
import clicks.ClickHandler;
import app.onboarding.TextResources;

public final class OnBoardingFragmentBinding2 extends OnBoardingFragmentBinding implements ViewCallback {

    /**
     * Maps seven view ids to slots 9 to 15 of the sixteen-slot array. Of these, only slots 14 and
     * 15, the pager and the tab layout, are passed to the superclass.
     */
    public static final SparseIntArray idToViewIndex;

    // maps view ids to their index in the bound views array
    static {
        final SparseIntArray sparseIntArray = idToViewIndex = new SparseIntArray();
        sparseIntArray.put(ViewIds.guideline_start, 9);
        sparseIntArray.put(ViewIds.guideline_end, 10);
        sparseIntArray.put(ViewIds.guideline_top, 11);
        sparseIntArray.put(ViewIds.guideline_bottom, 12);
        sparseIntArray.put(ViewIds.container_fading, 13);
        sparseIntArray.put(ViewIds.pager, 14);
        sparseIntArray.put(ViewIds.tab_layout, 15);
    }

    public final ClickHandler mCallback31;

    public OnBoardingNavigationListener fadeListener;
    public OnBoardingNavigationListener mainListener;
    public long dirtyFlags;

    public OnBoardingFragmentBinding2(final View view) {
        // Sixteen slots with no included layouts; slots 0 to 8 hold the remaining views the
        // private constructor casts.
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, idToViewIndex));
    }

    /**
     * Slot 0 is the root ConstraintLayout. A layout whose views do not match these types fails in
     * the casts.
     */
    private OnBoardingFragmentBinding2(final View view, final Object[] array) {
        super(
            null,
            view,
            (LottieAnimationView) array[1],
            (AppCompatImageView) array[5],
            (MaterialButton) array[8],
            (MaterialButton) array[7],
            (LinearLayout) array[6],
            (LinearLayout) array[2],
            (ViewPager2) array[14],
            (TabLayout) array[15],
            (MaterialTextView) array[4],
            (MaterialTextView) array[3]
        );
        // Both listeners are created lazily in executeBindings the first time a fragment is bound,
        // and are reused afterwards.
        fadeListener = null;
        mainListener = null;
        // All bits are set so the first pass of executeBindings() writes every view.
        dirtyFlags = -1L;
        // Clears the tags that mapBindings relied on to find these views, now that they are held
        // in fields.
        this.animationView.setTag(null);
        this.logoImage.setTag(null);
        this.nextButton.setTag(null);
        this.skipButton.setTag(null);
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        ((ConstraintLayout) array[0]).setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.setRootTag(view);
        // The callback is built after the views are set, with this binding and the value 1.
        this.mCallback31 = new ClickHandler(this, 1);
        // Replaces the -1 above with bit 8 alone and requests the first pass. Bit 8 is present in
        // every mask, so that pass still writes every view.
        this.invalidateAll();
    }

    @Override
    public final void bindView(final int n, final View view) {
        final OnBoardingFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.startSlideAnimation();
        }
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Only id 35, the fragment, is accepted. Other ids return false.
        if (35 == n) {
            this.setFragment((OnBoardingFragment) o);
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Flags are taken and cleared under the lock, so bits set by a change during this pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final OnBoardingFragment fragment = this.fragment;
        float logoAlphaValue = 0.0f;
        float progressValue = 0.0f;
        float leftAlphaValue = 0.0f;
        float rightAlphaValue = 0.0f;
        boolean logoClickable = false;
        boolean navigationEnabled = false;
        String title = null;
        String description = null;
        OnBoardingNavigationListener nextListener = null;
        OnBoardingNavigationListener skipListener = null;
        // bits 0-6 follow the fragment's LiveData, bit 7 the fragment itself, bit 8 a full rebind
          if ((0x1FFL & dirtyFlags) != 0x0L) {
            // Mask 0x181 is bits 0, 7 and 8. Example: a new logoAlpha value sets bit 0, the flags
            // become 0x1, and of all the blocks only this one and the logo alpha write below run.
            if ((dirtyFlags & 0x181L) != 0x0L) {
              LiveData stateCollector = null;
              if (fragment != null) {
                stateCollector = fragment.logoAlpha;
              }

              // Re-attaches local observer 0 to the fragment's current LiveData, or detaches it
              // when there is no fragment, so a new fragment replaces the old source.
              this.updateLiveDataRegistration(0, stateCollector);
              Float imageAlpha = null;
              if (stateCollector != null) {
                imageAlpha = (Float) stateCollector.getValue();
              }

              // A missing fragment or a null value leaves alpha at 0.0, which makes the logo fully
              // transparent.
              if (imageAlpha != null) {
                logoAlphaValue = imageAlpha;
              }
            }

            // Mask 0x190 is bits 4, 7 and 8. The listeners are kept across passes; only their
            // fragment reference is updated here.
            if ((dirtyFlags & 0x190L) != 0x0L) {
              LiveData liveData = null;
              if (fragment != null) {
                nextListener = this.fadeListener;
                // With no fragment both listeners stay null for this pass, so the buttons are
                // bound with null listeners.
                if (nextListener == null) {
                  nextListener = new OnBoardingNavigationListener(1);
                  this.fadeListener = nextListener;
                }

                nextListener.fragment = fragment;
                liveData = fragment.navigationEnabled;
                skipListener = this.mainListener;
                if (skipListener == null) {
                  skipListener = new OnBoardingNavigationListener(0);
                  this.mainListener = skipListener;
                }

                skipListener.fragment = fragment;
              }

              this.updateLiveDataRegistration(4, liveData);
              Boolean enabled = null;
              if (liveData != null) {
                enabled = (Boolean) liveData.getValue();
              }

              // Turns a nullable Boolean into a primitive; a null value from the LiveData takes
              // the fallback of ViewDataBinding.X.
              navigationEnabled = ViewDataBinding.safeUnbox(enabled);
            }

            // Mask 0x182 is bits 1, 7 and 8.
            if ((dirtyFlags & 0x182L) != 0x0L) {
              LiveData imageAlpha1 = null;
              if (fragment != null) {
                imageAlpha1 = fragment.logoClickable;
              }

              this.updateLiveDataRegistration(1, imageAlpha1);
              Boolean clickable = null;
              if (imageAlpha1 != null) {
                clickable = (Boolean) imageAlpha1.getValue();
              }

              logoClickable = ViewDataBinding.safeUnbox(clickable);
            }

            // Mask 0x184 is bits 2, 7 and 8, for the right container's alpha.
            if ((dirtyFlags & 0x184L) != 0x0L) {
              LiveData imageAlpha2 = null;
              if (fragment != null) {
                imageAlpha2 = fragment.rightContainerAlpha;
              }

              this.updateLiveDataRegistration(2, imageAlpha2);
              Float imageAlpha3 = null;
              if (imageAlpha2 != null) {
                imageAlpha3 = (Float) imageAlpha2.getValue();
              }

              if (imageAlpha3 != null) {
                rightAlphaValue = imageAlpha3;
              }
            }

            // Mask 0x188 is bits 3, 7 and 8. Title and subtitle come from one TextResources value,
            // so both texts change together.
            if ((dirtyFlags & 0x188L) != 0x0L) {
              LiveData buttonAlpha = null;
              if (fragment != null) {
                buttonAlpha = fragment.texts;
              }

              this.updateLiveDataRegistration(3, buttonAlpha);
              TextResources textResources = null;
              if (buttonAlpha != null) {
                textResources = (TextResources) buttonAlpha.getValue();
              }

              // A null TextResources leaves title and description null, and that null is what
              // bindText receives.
              if (textResources != null) {
                description = textResources.getSubtitle();
                title = textResources.getTitle();
              }
            }

            // Mask 0x1A0 is bits 5, 7 and 8, for the animation progress.
            if ((dirtyFlags & 0x1A0L) != 0x0L) {
              LiveData indicatorAlpha = null;
              if (fragment != null) {
                indicatorAlpha = fragment.animationProgress;
              }

              this.updateLiveDataRegistration(5, indicatorAlpha);
              Float indicatorAlpha2 = null;
              if (indicatorAlpha != null) {
                indicatorAlpha2 = (Float) indicatorAlpha.getValue();
              }

              if (indicatorAlpha2 != null) {
                progressValue = indicatorAlpha2;
              }
            }

            // Mask 0x1C0 is bits 6, 7 and 8, for the left container's alpha.
            if ((dirtyFlags & 0x1C0L) != 0x0L) {
              LiveData imageOffset = null;
              if (fragment != null) {
                imageOffset = fragment.leftContainerAlpha;
              }

              this.updateLiveDataRegistration(6, imageOffset);
              Float imageOffset2 = null;
              if (imageOffset != null) {
                imageOffset2 = (Float) imageOffset.getValue();
              }

              leftAlphaValue = imageOffset2 != null ? imageOffset2 : 0.0f;
            }
          }

          // Each write below uses the same mask as the block that computed its value, so a view is
          // only written with a value read in this pass.
          if ((dirtyFlags & 0x1A0L) != 0x0L) {
            this.animationView.setProgress(progressValue);
          }
          // ViewDataBinding.s is compared with 11; the alpha setters are only called when it is at least 11.
          if ((dirtyFlags & 0x181L) != 0x0L && android.os.Build.VERSION.SDK_INT >= 0xB) {
            this.logoImage.setAlpha(logoAlphaValue);
          }
          if ((dirtyFlags & 0x182L) != 0x0L) {
            // The logo uses the fixed callback, and logoClickable decides whether clicks reach it.
            ViewExtensions.bindClick(this.logoImage, this.mCallback31, logoClickable);
          }
          if ((dirtyFlags & 0x190L) != 0x0L) {
            // Both buttons share the single navigationEnabled value.
            ViewExtensions.bindClick(this.nextButton, nextListener, navigationEnabled);
            ViewExtensions.bindClick(this.skipButton, skipListener, navigationEnabled);
          }
          // The left and right container alphas use the same API level 11 guard as the logo alpha.
          if ((dirtyFlags & 0x1C0L) != 0x0L && android.os.Build.VERSION.SDK_INT >= 0xB) {
            this.leftContainer.setAlpha(leftAlphaValue);
          }
          if ((dirtyFlags & 0x184L) != 0x0L && android.os.Build.VERSION.SDK_INT >= 0xB) {
            this.rightContainer.setAlpha(rightAlphaValue);
          }
          if ((dirtyFlags & 0x188L) != 0x0L) {
            TextBindingAdapter.bindText(this.titleText, title);
            TextBindingAdapter.bindText(this.descriptionText, description);
          }
    }

    @Override
    public final void setFragment(final OnBoardingFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // The fragment field is written before the flag, so the requested rebind sees it.
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(35);
        this.requestRebind();
    }

    /**
     * The onChangeField methods each set the bit equal to their local id, here bit 4 for
     * navigationEnabled, and only for property id 0.
     */
    public final boolean onChangeField4(final int n) {
      boolean b = false;
      if (n == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x10L;
          b = true;
        }
      }
      return b;
    }
    public final boolean onChangeField1(final int n) {
      if (n == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x2L;
          return true;
        }
      }
      return false;
    }
    public final boolean onChangeField5(final int n) {
      if (n == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x20L;
          return true;
        }
      }
      return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings() and the change handlers use.
        synchronized (this) {
          return this.dirtyFlags != 0L;
        }
    }

    public final boolean onChangeField0(final int n) {
      if (n == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x1L;
          return true;
        }
      }
      return false;
    }
    public final boolean onChangeField2(final int n) {
      if (n == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x4L;
          return true;
        }
      }
      return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 8 alone instead of ORing, so any bits set earlier are dropped; bit 8
            // already covers every view.
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }

    public final boolean onChangeField3(final int n) {
      if (n == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x8L;
          return true;
        }
      }
      return false;
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
      switch (n) {
        case 0: {
          return this.onChangeField0(n2);
        }
        case 1: {
          return this.onChangeField1(n2);
        }
        case 2: {
          return this.onChangeField2(n2);
        }
        case 3: {
          return this.onChangeField3(n2);
        }
        case 4: {
          return this.onChangeField4(n2);
        }
        case 5: {
          return this.onChangeField5(n2);
        }
        case 6: {
          // Local id 6, the left container alpha, is handled inline and sets bit 6 (0x40) under
          // the same rule of property id 0.
          boolean mBooleanTrue = false;
          if (n2 == 0) {
            synchronized (this) {
              this.dirtyFlags |= 0x40L;
              mBooleanTrue = true;
            }
          }
          return mBooleanTrue;
        }
      }
      return false;
    }
}
