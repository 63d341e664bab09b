/*
 * Abstract data-binding holder for the account detail layout. It holds a nested ImageItemBinding,
 * a ViewFlipper, an icon, three text views, a separate view reference and the current
 * DeleteAccountViewModel. A concrete subclass supplies setViewModel() and the binding logic.
 * inflate() goes through DataBindingUtil, which creates the generated binding registered for that
 * layout id.
 */
package account.databinding;

import app.account.delete.DeleteAccountViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.delete.AccountLayoutIds;

import app.bindings.imagebutton.ImageItemBinding;

public abstract class ViewFlipperBinding extends ViewDataBinding {
   public static final int ROOT_ID = 0;

   public DeleteAccountViewModel viewModel;
   public final ImageItemBinding imageItem;
   public final ViewFlipper flipper;
   public final AppCompatImageView icon;
   public final AppCompatTextView titleText;
   public final AppCompatTextView subtitleText;
   public final AppCompatTextView descriptionText;
   public final View rootView;


   public ViewFlipperBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ImageItemBinding imageItem, ViewFlipper flipper, AppCompatImageView icon, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView descriptionText, View rootView) {
      // The 2 sets how many local observable slots the concrete subclass can register against.
      super(_bindingComponent, _root, 2);
      this.imageItem = imageItem;
      this.flipper = flipper;
      this.icon = icon;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.descriptionText = descriptionText;
      this.rootView = rootView;
   }

   public abstract void setViewModel(DeleteAccountViewModel viewModel);

   /** Inflates the account details layout, bound through the account module's mapper. */
   public static ViewFlipperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return DataBindingUtil.inflate(inflater, AccountLayoutIds.fragment_account_detail, root, attachToRoot);
   }
}
