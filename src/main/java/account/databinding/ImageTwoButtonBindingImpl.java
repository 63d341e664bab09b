/*
 * Concrete binding that fills the two-button dialog from a DialogContent and sends each button's
 * click to that content's positive or negative action. setViewModel() and changes of the observed
 * enabled LiveData set dirty bits and ask for a rebind. executeBindings() takes and clears the
 * mask under the lock, then updates the texts, image, enabled state and listeners that those bits
 * call for. Both ClickHandlers call bindView() with their own source id, which looks up the
 * current content at click time.
 */
package account.databinding;

import app.account.delete.ViewIds;
import app.view.callback.ViewCallback;
import app.ui.components.DialogContent;

import clicks.ClickHandler;

import imaging.LazyFactory;

import binders.ButtonBindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dirty bits: 1 means buttonsEnabled LiveData changed, 2 means view model replaced, 4 means
 * initial bind of click listeners. The -1 start marks everything dirty until the constructor's invalidateAll()
 * narrows it to 4.
 */
public final class ImageTwoButtonBindingImpl extends ImageTwoButtonBinding implements ViewCallback {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      // The inner button container has no bindings, so it is looked up by id into index 6; the
      // constructor reads it but sets no tag on it.
      sViewsWithIds.put(ViewIds.image_two_button_container, 6);
   }

   public long mDirtyFlags = -1L;
   public final ClickHandler mCallback1;
   public final ClickHandler mCallback2;

   public ImageTwoButtonBindingImpl(View root) {
      // 7 is the size of the bindings array, covering indices 0 to 6.
      this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
   }

   private ImageTwoButtonBindingImpl(View root, Object[] bindings) {
      super(null, root, (FrameLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[1], (MaterialButton) bindings[4], (AppCompatTextView) bindings[2], (MaterialButton) bindings[5]);
      LinearLayout buttonContainer = (LinearLayout) bindings[6];
      this.container.setTag(null);
      this.title.setTag(null);
      this.image.setTag(null);
      this.firstButton.setTag(null);
      this.subtitle.setTag(null);
      this.secondButton.setTag(null);
      this.setRootTag(root);
      // Source ids 1 and 2 let bindView() tell the first button from the second.
      this.mCallback1 = new ClickHandler(this, 1);
      this.mCallback2 = new ClickHandler(this, 2);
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
      // Field id 0 means the LiveData value itself changed; it sets bit 1 so executeBindings() refreshes only
      // the enabled state.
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
   public final void setViewModel(DialogContent viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      // 101 is the variable id also checked in setVariable, so property observers and the generic setter
      // stay in sync.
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

      DialogContent viewModel = this.viewModel;
      // Any dirty bit refreshes the enabled state, because a new view model brings a new LiveData
      // to observe.
      long enabledDirty = dirtyFlags & 7L;
      int titleRes = 0;
      int imageTint = 0;
      int imageRes = 0;
      int subtitleRes = 0;
      int firstButtonText = 0;
      int secondButtonText = 0;
      boolean buttonsEnabled = false;
      if (enabledDirty != 0L) {
         LiveData enabledData = null;
         if (viewModel != null) {
            enabledData = viewModel.enabledLiveData;
         }

         // Slot 0 now observes the current view model's LiveData; passing null stops observing the
         // old one.
         this.updateLiveDataRegistration(0, enabledData);
         // A null LiveData or null value gives false, so both buttons stay disabled until the
         // LiveData holds true.
         buttonsEnabled = ViewDataBinding.safeUnbox(enabledData != null ? (Boolean) enabledData.getValue() : null);
         // Resources are re-read only for bits 2 or 4; for example, a mask of 1 skips this block
         // and the text and image updates below, leaving those views unchanged.
         if ((dirtyFlags & 6L) != 0L) {
            Integer subtitle = null;
            Integer title = null;
            if (viewModel != null) {
               imageRes = viewModel.iconRes;
               imageTint = viewModel.iconTint;
               subtitle = viewModel.messageRes;
               secondButtonText = viewModel.negativeRes;
               title = viewModel.titleRes;
               firstButtonText = viewModel.positiveRes;
            }

            // A null title or message resource unboxes to 0.
            subtitleRes = ViewDataBinding.safeUnbox(subtitle);
            titleRes = ViewDataBinding.safeUnbox(title);
         }
      }

      if ((dirtyFlags & 6L) != 0L) {
         android.support.v4.media.session.f_2.t(this.title, titleRes);
         LazyFactory.setImageTint(this.image, imageTint);
         this.image.setImageResource(imageRes);
         ButtonBindings.setTextResource(this.firstButton, firstButtonText);
         android.support.v4.media.session.f_2.t(this.subtitle, subtitleRes);
         ButtonBindings.setTextResource(this.secondButton, secondButtonText);
      }

      if (enabledDirty != 0L) {
         this.firstButton.setEnabled(buttonsEnabled);
         this.secondButton.setEnabled(buttonsEnabled);
      }

      // Listeners are set only on first bind, since bindView() reads the view model at click time.
      if ((dirtyFlags & 4L) != 0L) {
         this.firstButton.setOnClickListener(this.mCallback1);
         this.secondButton.setOnClickListener(this.mCallback2);
      }
   }

   @Override
   public final void bindView(int sourceId, View view) {
      Function0 callback;
      // The first button runs positiveAction and the second runs negativeAction; a missing view
      // model or a null action makes the click do nothing.
      switch(sourceId) {
      case 1: {
         DialogContent content = this.viewModel;
         callback = null;
         if (content != null) {
            callback = content.positiveAction;
         }

         if (callback != null) {
            Unit result = (Unit) callback.invoke();
         }
         break;
      }
      case 2: {
         DialogContent content = this.viewModel;
         callback = null;
         if (content != null) {
            callback = content.negativeAction;
         }

         if (callback != null) {
            Unit result = (Unit) callback.invoke();
         }
      }
      }

   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      // Any other variable id is reported as unhandled.
      if (101 != variableId) {
         handled = false;
      } else {
         this.setViewModel((DialogContent) variable);
      }

      return handled;
   }

   @Override
   public final boolean hasPendingBindings() {
      // Any nonzero mask, including the initial 4, counts as pending.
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
         // Assigning 4 instead of OR-ing drops pending bits 1 and 2, yet 4 alone still passes the
         // 7, 6 and 4 masks, so every view is refreshed.
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }
}
