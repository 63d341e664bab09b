/*
 * Binds the web view bottom sheet to a LeadDetailsViewModel and a click listener. The setters OR
 * dirty bits into mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the lock and pushes only what they select: the listener onto the image view, the
 * status LiveData's kind onto the flipper's displayed child, and the details model into the
 * included header binding. Bits: 0x1 is the status LiveData in observable slot 0, 0x2 the
 * listener, 0x4 the view model and 0x8 a full invalidation.
 */
package app.valsavel.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.country.LayoutIds;
import app.ui.components.GenericErrorViewModel;
import app.bindings.imagebutton.ImageItemBinding;
import app.di.LeadDetailsViewModel;
import app.di.LeadKind;
import app.databinding.generated.ViewIds;

public final class BottomSheetBindingImpl extends WebViewBottomSheetBinding {
   /**
    * Six mapped entries: 0 is the flipper, 1 the image view, 2 the included header layout inside
    * the flipper, and 3 to 5 the views found by id below.
    */
   public static final IncludedLayouts sIncludes = new IncludedLayouts(6);
   public static final SparseIntArray sViewsWithIds;
   public final ImageItemBinding headerBinding;
   public final ViewFlipper viewFlipper;
   /**
    * Starts with every bit set; invalidateAll in the constructor then replaces this with 0x8
    * before the first pass.
    */
   public long mDirtyFlags = -1L;

   static {
      sIncludes.setIncludes(0, new String[]{"view_image_one_button"}, new int[]{2}, new int[]{LayoutIds.view_image_one_button});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(ViewIds.loading_spinner, 3);
      sViewsWithIds.put(ViewIds.webview, 4);
      sViewsWithIds.put(ViewIds.bottomsheet, 5);
   }

   public BottomSheetBindingImpl(View root) {
      this(root, mapBindings(null, root, 6, sIncludes, sViewsWithIds));
   }

   private BottomSheetBindingImpl(View root, Object[] bindings) {
      super(null, root, (FrameLayout)bindings[5], (ImageView)bindings[1], (WebView)bindings[4]);
      ProgressBar loadingSpinner = (ProgressBar)bindings[3];
      this.imageView.setTag((Object)null);
      ImageItemBinding headerBinding = (ImageItemBinding)bindings[2];
      this.headerBinding = headerBinding;
      // Registering the header as contained makes its pending work count toward this binding's
      // hasPendingBindings and rebinds.
      if(headerBinding != null) {
         setContainedBinding(headerBinding);
      }

      this.viewFlipper = (ViewFlipper)bindings[0];
      this.viewFlipper.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // Forwarded so the included header observes its LiveData with the same lifecycle as this
      // binding.
      this.headerBinding.setLifecycleOwner(owner);
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Variable id 50 goes to setClickListener and 101 to setBottomSheet; any other id returns
      // false, so the caller knows the value was not applied.
      if(50 == variableId) {
         this.setClickListener((View.OnClickListener)variable);
      } else {
         if(101 != variableId) {
            return false;
         }

         this.setBottomSheet((LeadDetailsViewModel)variable);
      }

      return true;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      View.OnClickListener clickListener = this.clickListener;
      LeadDetailsViewModel bottomSheet = this.bottomSheet;
      // 0xa is listener or invalidation, and 0xd is status, view model or invalidation. For
      // example, after setClickListener alone the flags are 0x2, so only the listener is
      // reassigned and the flipper keeps its child.
      long listenerDirty = 0xaL & dirtyFlags;
      long statusDirty = 0xdL & dirtyFlags;
      int displayedChild = 0;
      GenericErrorViewModel details = null;
      if(statusDirty != 0L) {
         LiveData statusData;
         if(bottomSheet != null) {
            statusData = bottomSheet.status;
         } else {
            statusData = null;
         }

         // Re-registers slot 0 on the current status LiveData, or on null when there is no view
         // model, so that a later value change sets bit 0x1 through onFieldChange.
         this.updateLiveDataRegistration(0, statusData);
         LeadKind leadKind;
         if(statusData != null) {
            leadKind = (LeadKind)statusData.getValue();
         } else {
            leadKind = null;
         }

         // A missing view model, LiveData or value leaves displayedChild at 0, the flipper's first
         // child.
         if(leadKind != null) {
            displayedChild = leadKind.kind;
         }

         // Details are read only when the view model changed or everything was invalidated (0xc),
         // not when just the status value moved.
         if((dirtyFlags & 0xcL) != 0L && bottomSheet != null) {
            details = bottomSheet.details;
         }
      }

      if(listenerDirty != 0L) {
         this.imageView.setOnClickListener(clickListener);
      }

      if((dirtyFlags & 0xcL) != 0L) {
         this.headerBinding.setViewModel(details);
      }

      if(statusDirty != 0L) {
         this.viewFlipper.setDisplayedChild(displayedChild);
      }

      // Runs the header's own pending bindings after its view model was set in this pass.
      executeBindingsOn(this.headerBinding);
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Replaces the flags instead of ORing: 0x8 alone passes every mask in executeBindings.
         this.mDirtyFlags = 8L;
      }

      this.headerBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void setBottomSheet(LeadDetailsViewModel bottomSheet) {
      this.bottomSheet = bottomSheet;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(101);
      this.requestRebind();
   }

   @Override
   public final void setClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(50);
      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if(this.headerBinding.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if(localFieldId != 0) {
         return false;
      }

      LiveData statusData = (LiveData)object;
      // Only field id 0, the LiveData's own value change, marks bit 0x1; any other id leaves the
      // flags untouched and returns false.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }
}
