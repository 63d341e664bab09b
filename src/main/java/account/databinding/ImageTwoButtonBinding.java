/*
 * Abstract data-binding holder for the delete-account dialog layout, which has an image, a title,
 * a subtitle and two buttons inside a container. It keeps typed view references and the current
 * DialogContent, while a concrete subclass supplies setViewModel() and the binding logic.
 * inflate() goes through DataBindingUtil, which creates the generated binding for that layout id.
 */
package account.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.components.DialogContent;

public abstract class ImageTwoButtonBinding extends ViewDataBinding {
   public static final int ROOT_ID = 0;

   public DialogContent viewModel;
   public final MaterialButton firstButton;
   public final AppCompatImageView image;
   public final FrameLayout container;
   public final AppCompatTextView title;
   public final AppCompatTextView subtitle;
   public final MaterialButton secondButton;


   public ImageTwoButtonBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, FrameLayout container, AppCompatTextView title, AppCompatImageView image, MaterialButton firstButton, AppCompatTextView subtitle, MaterialButton secondButton) {
      // The 1 reserves one local observable slot, which the concrete subclass uses for the
      // buttons' enabled LiveData.
      super(_bindingComponent, _root, 1);
      this.container = container;
      this.title = title;
      this.image = image;
      this.firstButton = firstButton;
      this.subtitle = subtitle;
      this.secondButton = secondButton;
   }

   public abstract void setViewModel(DialogContent viewModel);

   /** Inflates the delete-account dialog's layout, bound through the account module's mapper. */
   public static ImageTwoButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return androidx.databinding.DataBindingUtil.inflate(inflater, app.account.delete.AccountLayoutIds.dialog_delete_account_fragment, root, attachToRoot);
   }
}
