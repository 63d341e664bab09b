/*
 * Binds the phone row's two text inputs, their layouts, error texts and label to a
 * PhoneComponentViewModel. bind maps the inflated views and attaches two inverse listeners that
 * write typed text back into the model's LiveData. setVariable and the observable callbacks OR
 * dirty bits. executeBindings takes and clears them under the lock, re-registers the six observed
 * slots, reads model values and writes only the views whose bits are set. Slots 0 and 4 both watch
 * getObservable(), and slots 2 and 5 both watch visible, so one flag change drives both a layout
 * error and a text view's visibility.
 */
package app.valsavel.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import loader.ViewBindingAdapters;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import app.talbefen.PhoneComponentViewModel;
import app.talbefen.PhoneFocusChangeListener;
import binders.ByteBoolConverter;
import textbinding.TextBindingAdapter;

/**
 * Binds the phone number row to a PhoneComponentViewModel: the "email" views are the dial code's and
 * the "name" views the number's. Dirty bits: 0x1 to 0x20 are observable
 * slots 0 to 5, 0x40 is the view model and 0x80 is a full invalidation. 0x100/0x200 mark the email
 * error as hidden/shown, and 0x400/0x800 do the same for the name error.
 */
public final class ValsaVelFormFieldsBinding extends ViewDataBinding {
   public final MaterialTextView descriptionText;
   public final TextInputEditText emailInput;
   public final TextInputLayout emailLayout;
   public final AppCompatTextView subtitleText;
   public final TextInputEditText nameInput;
   public final TextInputLayout nameLayout;
   public final MaterialTextView titleText;
   /**
    * Created in bind and handed to setTextFieldState together with nameFieldState, so edits in
    * nameInput reach getPhoneInput().
    */
   public InverseBindingListener nameInputListener;
   /**
    * Same role for emailInput, writing to getCodeInput().
    */
   public InverseBindingListener emailInputListener;
   /**
    * Cleared at the start of executeBindings and ORed by setVariable and the slot handlers; every
    * access holds the binding's lock.
    */
   public long mDirtyFlags;
   /**
    * Read again on every pass; a null model makes every branch fall back to null, false or 0.
    */
   public PhoneComponentViewModel viewModel;

   public ValsaVelFormFieldsBinding(DataBindingComponent bindingComponent, View root, MaterialTextView descriptionText, TextInputLayout emailLayout, TextInputEditText emailInput, MaterialTextView titleText, AppCompatTextView subtitleText, TextInputLayout nameLayout, TextInputEditText nameInput) {
      // Six observable slots, numbered 0 to 5 in the updateRegistration calls below and in onFieldChange.
      super(bindingComponent, root, 6);
      this.descriptionText = descriptionText;
      this.emailLayout = emailLayout;
      this.emailInput = emailInput;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.nameLayout = nameLayout;
      this.nameInput = nameInput;
   }

   /**
    * Binds an inflated phone row (the lead forms mapper's case 5): slots 1 label, 2 to 4 the dial
    * code's layout, input and message, 5 to 7 the number's; each input's text goes back to its holder.
    */
   public static ValsaVelFormFieldsBinding bind(View view) {
      Object[] boundViews = mapBindings(null, view, 8, null, null);
      ValsaVelFormFieldsBinding binding = new ValsaVelFormFieldsBinding(null, view, (MaterialTextView) boundViews[4], (TextInputLayout) boundViews[2], (TextInputEditText) boundViews[3], (MaterialTextView) boundViews[7], (AppCompatTextView) boundViews[1], (TextInputLayout) boundViews[5], (TextInputEditText) boundViews[6]);
      // The suppliers read viewModel when called, so both listeners follow a later setVariable
      // without being rebuilt; with no view model they yield null.
      binding.emailInputListener = new FormFieldTextListener(binding.emailInput, () -> binding.viewModel != null ? binding.viewModel.getCodeInput() : null);
      binding.nameInputListener = new FormFieldTextListener(binding.nameInput, () -> binding.viewModel != null ? binding.viewModel.getPhoneInput() : null);
      // Set before invalidateAll, which then replaces it with 0x80.
      binding.mDirtyFlags = -1L;
      // Clears the binding tag on all eight mapped views, the root at index 0 included.
      for (int slot = 0; slot < boundViews.length; slot++) {
         ((View) boundViews[slot]).setTag(null);
      }
      binding.setRootTag(view);
      binding.invalidateAll();
      return binding;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Only variable id 27 is accepted, as the view model; bit 0x40 makes the next pass reload
      // every value.
      if(27 == variableId) {
         this.viewModel = (PhoneComponentViewModel)variable;
         synchronized(this) {
            this.mDirtyFlags |= 0x40L;
         }
         this.notifyPropertyChanged(27);
         this.requestRebind();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      PhoneComponentViewModel model = this.viewModel;
      boolean emailErrorShown;
      AfterTextChanged nameFieldState;
      int imeOptions;
      boolean nameErrorShown;
      AfterTextChanged emailFieldState;
      boolean emailErrorVisible;
      PhoneFocusChangeListener nameFocusListener;
      String nameHint;
      String name;
      String subtitle;
      PhoneFocusChangeListener emailFocusListener;
      String emailHint;
      boolean nameErrorVisible;
      String emailError;
      String nameError;
      String email;
      // Skipped when none of the low eight bits is set; the locals then take the empty values in
      // the final else branch.
      if((0xffL & dirtyFlags) != 0L) {
         // 0xc1 is slot 0, the view model or invalidation.
         long emailErrorDirty = dirtyFlags & 0xc1L;
         if(emailErrorDirty != 0L) {
            ObservableBoolean emailErrorField;
            if(model != null) {
               emailErrorField = model.getObservable();
            } else {
               emailErrorField = null;
            }

            // Registering null when there is no model detaches the observable that was watched
            // before.
            this.updateRegistration(0, emailErrorField);
            if(emailErrorField != null) {
               emailErrorShown = emailErrorField.get();
            } else {
               emailErrorShown = false;
            }

            if(emailErrorDirty != 0L) {
               // Marks which branch of the email error text is needed below.
               if(emailErrorShown) {
                  dirtyFlags |= 0x200L;
               } else {
                  dirtyFlags |= 0x100L;
               }
            }
         } else {
            emailErrorShown = false;
         }

         // 0xc0 means the view model changed or everything was invalidated. Only then are the
         // plain getters and fields read, because no slot watches them.
         if((dirtyFlags & 0xc0L) != 0L && model != null) {
            emailFocusListener = model.getCodeFocusListener();
            subtitle = model.getLabel();
            emailError = model.getCodeInputError();
            nameFocusListener = model.getPhoneFocusListener();
            emailHint = model.getCodeInputHint();
            nameFieldState = model.nameFieldState;
            imeOptions = model.imeOptions;
            emailFieldState = model.emailFieldState;
            nameError = model.getInputError();
            nameHint = model.getInputHint();
         } else {
            nameHint = null;
            emailFocusListener = null;
            subtitle = null;
            emailError = null;
            nameFocusListener = null;
            emailHint = null;
            nameFieldState = null;
            imeOptions = 0;
            emailFieldState = null;
            nameError = null;
         }

         // 0xc2 adds slot 1, so a new dial code value rereads just that text.
         if((dirtyFlags & 0xc2L) != 0L) {
            LiveData emailData;
            if(model != null) {
               emailData = model.getCodeInput();
            } else {
               emailData = null;
            }

            // Slot 1 follows the current code LiveData; onFieldChange sets 0x2 on its value
            // changes.
            this.updateLiveDataRegistration(1, emailData);
            if(emailData != null) {
               email = (String)emailData.getValue();
            } else {
               email = null;
            }
         } else {
            email = null;
         }

         // 0xc4 is slot 2, the number's error flag, or the view model or invalidation.
         long nameErrorDirty = dirtyFlags & 0xc4L;
         if(nameErrorDirty != 0L) {
            ObservableBoolean nameErrorField;
            if(model != null) {
               nameErrorField = model.visible;
            } else {
               nameErrorField = null;
            }

            this.updateRegistration(2, nameErrorField);
            if(nameErrorField != null) {
               nameErrorShown = nameErrorField.get();
            } else {
               nameErrorShown = false;
            }

            if(nameErrorDirty != 0L) {
               // 2048 is 0x800, the number's error shown, and 1024 is 0x400, hidden.
               dirtyFlags |= nameErrorShown ? 2048L : 1024L;
            }
         } else {
            nameErrorShown = false;
         }

         // 0xc8 adds slot 3, the number LiveData.
         if((dirtyFlags & 0xc8L) != 0L) {
            LiveData nameData;
            if(model != null) {
               nameData = model.getPhoneInput();
            } else {
               nameData = null;
            }

            this.updateLiveDataRegistration(3, nameData);
            if(nameData != null) {
               name = (String)nameData.getValue();
            } else {
               name = null;
            }
         } else {
            name = null;
         }

         // Slot 4 watches the same getObservable() as slot 0 but feeds descriptionText's
         // visibility rather than the layout error.
         if((dirtyFlags & 0xd0L) != 0L) {
            ObservableBoolean emailVisibleField;
            if(model != null) {
               emailVisibleField = model.getObservable();
            } else {
               emailVisibleField = null;
            }

            this.updateRegistration(4, emailVisibleField);
            if(emailVisibleField != null) {
               emailErrorVisible = emailVisibleField.get();
            } else {
               emailErrorVisible = false;
            }
         } else {
            emailErrorVisible = false;
         }

         // Slot 5 likewise repeats visible from slot 2, for titleText's visibility.
         if((dirtyFlags & 0xe0L) != 0L) {
            ObservableBoolean nameVisibleField;
            if(model != null) {
               nameVisibleField = model.visible;
            } else {
               nameVisibleField = null;
            }

            this.updateRegistration(5, nameVisibleField);
            if(nameVisibleField != null) {
               nameErrorVisible = nameVisibleField.get();
            } else {
               nameErrorVisible = false;
            }
         } else {
            nameErrorVisible = false;
         }
      } else {
         nameHint = null;
         email = null;
         emailFieldState = null;
         emailFocusListener = null;
         emailErrorShown = false;
         emailErrorVisible = false;
         subtitle = null;
         nameErrorVisible = false;
         nameFieldState = null;
         imeOptions = 0;
         nameFocusListener = null;
         emailHint = null;
         emailError = null;
         name = null;
         nameError = null;
         nameErrorShown = false;
      }

      // Needed when only slot 0 fired, because the 0xc0 branch then left emailError null. Example:
      // getObservable() turns true, so the flags are 0x1, emailErrorShown is true and 0x200 is
      // added; emailError is fetched here and set on emailLayout. If it turns false, 0x100 is
      // added instead and the layout error is cleared with null.
      if((dirtyFlags & 0x200L) != 0L && model != null) {
         emailError = model.getCodeInputError();
      }

      // Same reload for the number's error text when only slot 2 fired with visible true.
      if((dirtyFlags & 0x800L) != 0L && model != null) {
         nameError = model.getInputError();
      }

      long emailErrorDirty = dirtyFlags & 0xc1L;
      // The layout error holds the text only while its flag bits are set and the flag is true;
      // otherwise it is null.
      String emailLayoutError = emailErrorDirty != 0L && emailErrorShown ? emailError : null;
      long nameErrorDirty = dirtyFlags & 0xc4L;
      // Same rule for the number's layout: null unless 0xc4 is set and the flag is true.
      String nameLayoutError = nameErrorDirty != 0L ? nameErrorShown ? nameError : null : null;
      if((dirtyFlags & 0xc0L) != 0L) {
         // descriptionText and titleText show the two error strings; their visibility is set
         // separately, from slots 4 and 5.
         TextBindingAdapter.setText(this.descriptionText, emailError);
         this.emailInput.setHint(emailHint);
         ViewBindingAdapters.setFocusListener(this.emailInput, emailFocusListener);
         // Each input gets its field state together with its inverse listener from bind.
         TextBindingAdapter.setTextFieldState(this.emailInput, emailFieldState, this.emailInputListener);
         TextBindingAdapter.setText(this.titleText, nameError);
         TextBindingAdapter.setText(this.subtitleText, subtitle);
         this.nameInput.setHint(nameHint);
         ViewBindingAdapters.setFocusListener(this.nameInput, nameFocusListener);
         TextBindingAdapter.setTextFieldState(this.nameInput, nameFieldState, this.nameInputListener);
         // Both inputs share one imeOptions value, which is applied only when the build SDK level
         // is at least 3.
         if(getBuildSdkInt() >= 3) {
            this.emailInput.setImeOptions(imeOptions);
            this.nameInput.setImeOptions(imeOptions);
         }
      }

      if((0xd0L & dirtyFlags) != 0L) {
         ViewBindingAdapters.setVisible(this.descriptionText, emailErrorVisible);
      }

      if(emailErrorDirty != 0L) {
         ByteBoolConverter.setError(this.emailLayout, emailLayoutError);
      }

      // Pushes the LiveData's current dial code into the input; the 0xc2 mask limits this to a new
      // model, invalidation or a change in slot 1.
      if((dirtyFlags & 0xc2L) != 0L) {
         TextBindingAdapter.setText(this.emailInput, email);
      }

      if((0xe0L & dirtyFlags) != 0L) {
         ViewBindingAdapters.setVisible(this.titleText, nameErrorVisible);
      }

      if(nameErrorDirty != 0L) {
         ByteBoolConverter.setError(this.nameLayout, nameLayoutError);
      }

      if((dirtyFlags & 0xc8L) != 0L) {
         // Same for the number's text, limited by 0xc8.
         TextBindingAdapter.setText(this.nameInput, name);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Nothing is included in this layout, so only its own flags decide whether work is
         // pending.
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 0x80 alone passes every mask and replaces any pending bits.
         this.mDirtyFlags = 128L;
      }

      this.requestRebind();
   }

   /**
    * Each of these handlers sets its slot's bit only for field id 0 and returns whether it did;
    * onFieldChange calls them by slot number.
    */
   public final boolean onInputFourChanged(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 0x10L;
            return true;
         }
      }

      return false;
   }

   public final boolean onInputOneChanged(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }

      return false;
   }

   public final boolean onInputThreeChanged(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }

      return false;
   }

   public final boolean onInputTwoChanged(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }

      return false;
   }

   public final boolean onInputZeroChanged(int fieldId) {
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
      // Cases match the slot numbers in the updateRegistration and updateLiveDataRegistration
      // calls; case 5 sets 0x20 inline, and any other slot returns false.
      switch(localFieldId) {
      case 0:
         ObservableBoolean emailErrorField = (ObservableBoolean)object;
         changed = this.onInputZeroChanged(fieldId);
         break;
      case 1:
         MutableLiveData emailData = (MutableLiveData)object;
         changed = this.onInputOneChanged(fieldId);
         break;
      case 2:
         ObservableBoolean nameErrorField = (ObservableBoolean)object;
         changed = this.onInputTwoChanged(fieldId);
         break;
      case 3:
         MutableLiveData nameData = (MutableLiveData)object;
         changed = this.onInputThreeChanged(fieldId);
         break;
      case 4:
         ObservableBoolean emailVisibleField = (ObservableBoolean)object;
         changed = this.onInputFourChanged(fieldId);
         break;
      case 5:
         ObservableBoolean nameVisibleField = (ObservableBoolean)object;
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
