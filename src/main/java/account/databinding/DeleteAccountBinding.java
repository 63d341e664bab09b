/*
 * Abstract data-binding holder for the delete-account success dialog. It keeps typed references to
 * the button, image, container and two text views, plus the current DeleteAccountViewState. A
 * concrete subclass supplies setViewModel() and the binding logic. inflate() goes through
 * DataBindingUtil, which creates the generated binding for that layout id.
 */
package account.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.account.dialogs.DeleteAccountViewState;

public abstract class DeleteAccountBinding extends ViewDataBinding {
   public static final int ROOT_ID = 0;

   public DeleteAccountViewState viewModel;
   public final MaterialButton button;
   public final AppCompatImageView image;
   public final LinearLayout container;
   public final AppCompatTextView bodyText;
   public final AppCompatTextView titleText;


   public DeleteAccountBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, MaterialButton button, AppCompatImageView image, LinearLayout container, AppCompatTextView bodyText, AppCompatTextView titleText) {
      // The 1 reserves one local observable slot, which the concrete subclass fills with the view
      // state's button LiveData.
      super(_bindingComponent, _root, 1);
      this.button = button;
      this.image = image;
      this.container = container;
      this.bodyText = bodyText;
      this.titleText = titleText;
   }

   public abstract void setViewModel(DeleteAccountViewState viewModel);

   /** Inflates the delete-account success dialog's layout, bound through the account module's mapper. */
   public static DeleteAccountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return androidx.databinding.DataBindingUtil.inflate(inflater, app.account.delete.AccountLayoutIds.dialog_delete_account_success_fragment, root, attachToRoot);
   }
}
