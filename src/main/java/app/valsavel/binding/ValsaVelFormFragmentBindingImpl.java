/*
 * Binds the lead form fragment layout. It feeds a LeadFormViewModel and a ValsaVelFormFragment
 * into four included bindings, sets the header title and chooses the flipper's child from the view
 * model's LiveData. The setters OR dirty bits and request a rebind. executeBindings clears the
 * bits under the lock, sets the includes' variables for the set bits and then runs each include's
 * own bindings, so they render the new values in the same pass. setLifecycleOwner, invalidateAll
 * and hasPendingBindings are all passed on to the four includes.
 */
package app.valsavel.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valviren.features.lorbenor.forms.ValsaVelFormFragment;
import app.country.LayoutIds;
import app.ui.components.ErrorViewModel;
import app.ui.components.ValsaVelFormUiState;
import app.bindings.imagebutton.ImageItemBinding;
import app.bindings.imagebutton.ListItemBinding;
import app.leadform.LeadFormViewModel;
import app.databinding.generated.ViewIds;
import valsavel.ViewLayouts;

public final class ValsaVelFormFragmentBindingImpl extends ValsaVelFormFragmentBinding {
   /**
    * Seven entries: 0 the root, 1 the flipper, 2 the header included in the root, 3 to 5 the three
    * layouts included in the flipper, and 6 the progress view found by id.
    */
   public static final IncludedLayouts sIncludes = new IncludedLayouts(7);
   public static final SparseIntArray sViewsWithIds;
   /**
    * Bits: 0x1 title LiveData in slot 0, 0x2 section LiveData in slot 1, 0x4 to 0x20 slots 2 to 5,
    * 0x40 fragment, 0x80 view model, 0x100 invalidation.
    */
   public long mDirtyFlags;

   static {
      sIncludes.setIncludes(0, new String[]{"view_bottom_sheet_header"}, new int[]{2}, new int[]{ViewLayouts.view_bottom_sheet_header});
      sIncludes.setIncludes(1, new String[]{"view_image_one_button", "view_form_valsavel", "view_image_no_button"}, new int[]{3, 4, 5}, new int[]{LayoutIds.view_image_one_button, ViewLayouts.view_form_valsavel, LayoutIds.view_image_no_button});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(ViewIds.lead_gen_forms_progress, 6);
   }

   public ValsaVelFormFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private ValsaVelFormFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Indexes follow sIncludes: 2 is the header, 3 the one-button image layout, 4
      // view_form_valsavel, 5 the no-button layout and 1 the flipper.
      this(bindingComponent, root, (ValsaVelHeaderBinding) bindings[2], (ValsaVelFormBinding) bindings[4], (ImageItemBinding) bindings[3], (ViewFlipper) bindings[1], (ListItemBinding) bindings[5]);
      // Each included binding reports its changes to this one; the tags are cleared once the views
      // are captured.
      setContainedBinding(this.header);
      setContainedBinding(this.imageButtons);
      setContainedBinding(this.form);
      setContainedBinding(this.actionBinding);
      this.viewFlipper.setTag(null);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   /**
    * Only stores the views; registration, tag clearing and invalidation happen in the private
    * constructor that delegates here.
    */
   public ValsaVelFormFragmentBindingImpl(DataBindingComponent bindingComponent, View root, ValsaVelHeaderBinding header, ValsaVelFormBinding imageButtons, ImageItemBinding form, ViewFlipper viewFlipper, ListItemBinding actionBinding) {
      super(bindingComponent, root, header, imageButtons, form, viewFlipper, actionBinding);
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      // Forwarded to each included binding so that all of their LiveData observers share this
      // lifecycle.
      super.setLifecycleOwner(owner);
      this.header.setLifecycleOwner(owner);
      this.form.setLifecycleOwner(owner);
      this.imageButtons.setLifecycleOwner(owner);
      this.actionBinding.setLifecycleOwner(owner);
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Id 35 is the fragment and 101 the view model; any other id returns false.
      if(35 == variableId) {
         this.setFragment((ValsaVelFormFragment)variable);
      } else {
         if(101 != variableId) {
            return false;
         }

         this.setViewModel((LeadFormViewModel)variable);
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

      ValsaVelFormFragment fragment = this.fragment;
      LeadFormViewModel viewModel = this.viewModel;
      // 0x140 is fragment or invalidation. Only then are the fragment's two lazy values read; with
      // no fragment both stay null, and null is passed on to the includes.
      long fragmentDirty = 0x140L & dirtyFlags;
      ErrorViewModel errorModel;
      ValsaVelFormUiState formState;
      if(fragmentDirty != 0L && fragment != null) {
         errorModel = (ErrorViewModel)fragment.formLazy.getValue();
         formState = (ValsaVelFormUiState)fragment.termsLazy.getValue();
      } else {
         errorModel = null;
         formState = null;
      }

      int displayedChild = 0;
      String title;
      // 0x183 gates both observed reads; within it, 0x181 adds slot 0 for the title and 0x182 adds
      // slot 1 for the section.
      if((0x183L & dirtyFlags) != 0L) {
         if((dirtyFlags & 0x181L) != 0L) {
            LiveData titleData;
            if(viewModel != null) {
               titleData = viewModel.titleText;
            } else {
               titleData = null;
            }

            // Re-registers slot 0 on the current title LiveData, detaching from the old one when
            // the view model changed or became null.
            this.updateLiveDataRegistration(0, titleData);
            if(titleData != null) {
               title = (String)titleData.getValue();
            } else {
               title = null;
            }
         } else {
            title = null;
         }

         if((dirtyFlags & 0x182L) != 0L) {
            LiveData sectionData;
            if(viewModel != null) {
               sectionData = viewModel.firstSection;
            } else {
               sectionData = null;
            }

            this.updateLiveDataRegistration(1, sectionData);
            // safeUnbox turns a missing LiveData or a null value into 0, the flipper's first
            // child; a firstSection of 2 shows the third child.
            displayedChild = ViewDataBinding.safeUnbox(sectionData != null ? (Integer)sectionData.getValue() : null);
         }
      } else {
         displayedChild = 0;
         title = null;
      }

      if((dirtyFlags & 0x181L) != 0L) {
         this.header.setTitle(title);
      }

      if((0x180L & dirtyFlags) != 0L) {
         // 0x180 is view model or invalidation; the image buttons get the same LeadFormViewModel.
         this.imageButtons.setViewModel(viewModel);
      }

      // All three variables derived from the fragment are set together, so a new fragment replaces
      // both lazy-derived models at once.
      if(fragmentDirty != 0L) {
         this.imageButtons.setFragment(fragment);
         this.form.setViewModel(errorModel);
         this.actionBinding.setViewModel(formState);
      }

      if((dirtyFlags & 0x182L) != 0L) {
         this.viewFlipper.setDisplayedChild(displayedChild);
      }

      // Includes run after their variables were set above.
      executeBindingsOn(this.header);
      executeBindingsOn(this.form);
      executeBindingsOn(this.imageButtons);
      executeBindingsOn(this.actionBinding);
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Replaces pending bits with 0x100, which passes every mask, and invalidates each
         // included binding as well.
         this.mDirtyFlags = 256L;
      }

      this.header.invalidateAll();
      this.form.invalidateAll();
      this.imageButtons.invalidateAll();
      this.actionBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void setFragment(ValsaVelFormFragment fragment) {
      this.fragment = fragment;
      synchronized(this) {
         this.mDirtyFlags |= 0x40L;
      }

      this.notifyPropertyChanged(35);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(LeadFormViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 0x80L;
      }

      this.notifyPropertyChanged(101);
      this.requestRebind();
   }

   /**
    * Each handler sets one bit only for field id 0 and reports whether it did. onFieldChange maps
    * slot 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8 and 4 to 0x10, and sets 0x20 for slot 5 inline.
    */
   public final boolean onErrorStateChanged(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 0x10L;
            return true;
         }
      }

      return false;
   }

   public final boolean onProgressStateChanged(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   public final boolean onSubmitStateChanged(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }

      return false;
   }

   public final boolean onTitleStateChanged(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }

      return false;
   }

   public final boolean onHeaderStateChanged(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }

      return false;
   }

   @Override
   public final boolean hasPendingBindings() {
      // Work is pending if this binding or any of the four includes has unset bits.
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if(this.header.hasPendingBindings()) {
         return true;
      }

      if(this.form.hasPendingBindings()) {
         return true;
      }

      if(this.imageButtons.hasPendingBindings()) {
         return true;
      }

      if(this.actionBinding.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      switch(localFieldId) {
      case 0:
         MutableLiveData titleData = (MutableLiveData)object;
         changed = this.onProgressStateChanged(fieldId);
         break;
      case 1:
         LiveData sectionData = (LiveData)object;
         changed = this.onHeaderStateChanged(fieldId);
         break;
      case 2:
         ListItemBinding actionField = (ListItemBinding)object;
         changed = this.onTitleStateChanged(fieldId);
         break;
      case 3:
         ValsaVelFormBinding formField = (ValsaVelFormBinding)object;
         changed = this.onSubmitStateChanged(fieldId);
         break;
      case 4:
         ValsaVelHeaderBinding headerField = (ValsaVelHeaderBinding)object;
         changed = this.onErrorStateChanged(fieldId);
         break;
      case 5:
         ImageItemBinding imageField = (ImageItemBinding)object;
         changed = true;
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 0x20L;
            }
         } else {
            changed = false;
         }
         break;
      default:
         changed = false;
      }

      return changed;
   }
}
