/*
 * Concrete binding that copies values from a DeleteAccountViewState into the dialog's views and
 * routes the button click back to the view state's callback. setViewModel() and the observed
 * LiveData set bits in the mDirtyFlags mask, then requestRebind() schedules executeBindings().
 * executeBindings() reads and clears the mask under the object lock and updates only the views
 * tied to the bits that were set. The single ClickHandler calls bindView(), which invokes the
 * callback of whichever view state is current at click time.
 */
package account.databinding;

import app.account.delete.ViewIds;
import app.view.callback.ViewCallback;
import app.account.dialogs.DeleteAccountViewState;

import clicks.ClickHandler;

import imaging.LazyFactory;

import binders.ButtonBindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

public final class DeleteAccountBindingImpl extends DeleteAccountBinding implements ViewCallback {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      // The body text has no binding expressions, so it is found by view id and stored at index 4;
      // that is why the constructor clears tags on the other views only.
      sViewsWithIds.put(ViewIds.tv_delete_account_success_body, 4);
   }

   /**
    * Bit 1 means the LiveData changed, bit 2 means a new view state, bit 4 means first bind; -1
    * marks everything until invalidateAll() sets 4.
    */
   public long mDirtyFlags = -1L;
   public final ClickHandler mCallback3;

   public DeleteAccountBindingImpl(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
   }

   private DeleteAccountBindingImpl(View root, Object[] bindings) {
      super(null, root, (MaterialButton) bindings[3], (AppCompatImageView) bindings[1], (LinearLayout) bindings[0], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
      this.button.setTag(null);
      this.image.setTag(null);
      this.container.setTag(null);
      this.titleText.setTag(null);
      this.setRootTag(root);
      this.mCallback3 = new ClickHandler(this, 1);
      this.invalidateAll();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         return false;
      } else {
         return this.onChange0Stage1((LiveData<Boolean>) object, fieldId);
      }
   }

   private boolean onChange0Stage1(LiveData<Boolean> data, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final void setViewModel(DeleteAccountViewState viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(101);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      DeleteAccountViewState viewState = this.viewModel;
      // Masking with 7 covers every bit, because the LiveData must be re-read and re-registered
      // whenever anything is dirty.
      long enabledDirty = dirtyFlags & 7L;
      boolean buttonEnabled = false;
      int buttonText = 0;
      int imageTint = 0;
      int imageRes = 0;
      int titleRes = 0;
      if (enabledDirty != 0L) {
         LiveData enabledData = null;
         if (viewState != null) {
            enabledData = viewState.isButtonVisible();
         }

         // Slot 0 switches observation to the new view state's LiveData, or drops it when null;
         // later changes arrive through onFieldChange().
         this.updateLiveDataRegistration(0, enabledData);
         // A null LiveData or null value unboxes to false, so the button stays disabled.
         buttonEnabled = ViewDataBinding.safeUnbox(enabledData != null ? (Boolean) enabledData.getValue() : null);
         if ((dirtyFlags & 6L) != 0L) {
            Integer title = null;
            if (viewState != null) {
               // Resource ids are re-read only for bits 2 or 4; with a mask of 1 they stay 0, but
               // the views below are then not touched.
               imageTint = viewState.getImgDescription();
               imageRes = viewState.getImageResId();
               title = viewState.getDeleteAccountSuccessTitleResId();
               buttonText = viewState.getDeleteAccountSuccessBtnResId();
            }

            titleRes = ViewDataBinding.safeUnbox(title);
         }
      }

      if (enabledDirty != 0L) {
         this.button.setEnabled(buttonEnabled);
      }

      // Attached once on first bind; bindView() reads the view state at click time, so a new view
      // state needs no new listener.
      if ((4L & dirtyFlags) != 0L) {
         this.button.setOnClickListener(this.mCallback3);
      }

      if ((dirtyFlags & 6L) != 0L) {
         ButtonBindings.setTextResource(this.button, buttonText);
         LazyFactory.setImageTint(this.image, imageTint);
         this.image.setImageResource(imageRes);
         android.support.v4.media.session.f_2.t(this.titleText, titleRes);
      }

   }

   @Override
   public final void bindView(int sourceId, View view) {
      DeleteAccountViewState viewState = this.viewModel;
      if (viewState != null) {
         viewState.getCallback().invoke();
      }

   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      if (101 != variableId) {
         handled = false;
      } else {
         this.setViewModel((DeleteAccountViewState) variable);
      }

      return handled;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }
}
