/*
 * Binds the upfront fragment layout: the root view flipper shows the child given by the view
 * model's UI state LiveData, and an included binding receives the same fragment and view model.
 * The setters OR dirty bits and request a rebind. executeBindings clears them under the lock,
 * updates the include and the flipper for the set bits, and then runs the include's own bindings.
 * Bits: 0x1 slot 0, 0x2 the UI state in slot 1, 0x4 fragment, 0x8 view model and 0x10
 * invalidation.
 */
package app.valsavel.binding;

import app.zaltara.UpfrontOffersViewModel;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.valviren.features.lorbenor.upfront.ValsaVelUpfrontFragment;
import valsavel.ViewLayouts;

public final class ValsaVelUpfrontBindingImpl extends ValsaVelUpfrontBinding {
   /**
    * Two entries: 0 the flipper, 1 the upfront layout included inside it.
    */
   public static final IncludedLayouts sIncludes = new IncludedLayouts(2);
   public final ViewFlipper viewFlipper;
   /**
    * Starts with every bit set until invalidateAll in the constructor replaces it with 0x10.
    */
   public long mDirtyFlags = -1L;

   static {
      sIncludes.setIncludes(0, new String[]{"view_valsavel_upfront"}, new int[]{1}, new int[]{ViewLayouts.view_valsavel_upfront});
   }

   public ValsaVelUpfrontBindingImpl(View root) {
      this(root, mapBindings(null, root, 2, sIncludes, null));
   }

   private ValsaVelUpfrontBindingImpl(View root, Object[] bindings) {
      super(null, root, (ValsaVelUpfrontBinding2)bindings[1]);
      // Registering the include as contained makes its pending work count toward this binding's
      // rebinds.
      ViewDataBinding containedBinding = this.headerBinding;
      if(containedBinding != null) {
         setContainedBinding(containedBinding);
      }

      this.viewFlipper = (ViewFlipper)bindings[0];
      this.viewFlipper.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.headerBinding.setLifecycleOwner(owner);
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Id 35 is the fragment and 101 the view model; any other id returns false.
      if(35 == variableId) {
         this.setFragment((ValsaVelUpfrontFragment)variable);
      } else {
         if(101 != variableId) {
            return false;
         }

         this.setViewModel((UpfrontOffersViewModel)variable);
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

      ValsaVelUpfrontFragment fragment = this.fragment;
      UpfrontOffersViewModel viewModel = this.viewModel;
      // 0x14 is fragment or invalidation, and 0x1a is UI state, view model or invalidation. For
      // example, a new UI state value sets only 0x2, so the flipper moves but the include keeps
      // its variables.
      long fragmentDirty = 0x14L & dirtyFlags;
      long stateDirty = 0x1aL & dirtyFlags;
      int displayedChild;
      if(stateDirty != 0L) {
         Integer noState = null;
         LiveData stateData;
         if(viewModel != null) {
            stateData = viewModel.getUiState();
         } else {
            stateData = null;
         }

         // Re-registers slot 1 on the current UI state LiveData, so that its value changes set
         // 0x2.
         this.updateLiveDataRegistration(1, stateData);
         // A null view model, LiveData or value unboxes to 0, the first child.
         displayedChild = ViewDataBinding.safeUnbox(stateData != null ? (Integer)stateData.getValue() : noState);
      } else {
         displayedChild = 0;
      }

      if(fragmentDirty != 0L) {
         this.headerBinding.setFragment(fragment);
      }

      // 0x18 is view model or invalidation.
      if((dirtyFlags & 0x18L) != 0L) {
         this.headerBinding.setViewModel(viewModel);
      }

      if(stateDirty != 0L) {
         this.viewFlipper.setDisplayedChild(displayedChild);
      }

      executeBindingsOn(this.headerBinding);
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 0x10 passes every mask in executeBindings; the include is invalidated as well.
         this.mDirtyFlags = 16L;
      }

      this.headerBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void setFragment(ValsaVelUpfrontFragment fragment) {
      this.fragment = fragment;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(35);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(UpfrontOffersViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(101);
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

   /**
    * Sets 0x1 for field id 0 of slot 0, the included binding, and reports whether it did.
    */
   public final boolean onLoadingStateChanged(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      switch(localFieldId) {
      case 0:
         ValsaVelUpfrontBinding2 headerField = (ValsaVelUpfrontBinding2)object;
         changed = this.onLoadingStateChanged(fieldId);
         break;
      case 1:
         LiveData stateData = (LiveData)object;
         // Only field id 0, the LiveData's value change, marks the UI state bit 0x2.
         changed = false;
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }
         break;
      default:
         changed = false;
      }

      return changed;
   }
}
