/*
 * Declares the binding for the lead form fragment layout. It holds the included header, image
 * button, form and action bindings and the view flipper, and it declares setters through which the
 * fragment and the LeadFormViewModel are handed to the implementation. inflate builds it with
 * DataBindingUtil from fragment_form_valsavel.
 */
package app.valsavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valviren.features.lorbenor.forms.ValsaVelFormFragment;
import app.bindings.imagebutton.ImageItemBinding;
import app.bindings.imagebutton.ListItemBinding;
import app.leadform.LeadFormViewModel;
import com.valviren.R;

public abstract class ValsaVelFormFragmentBinding extends ViewDataBinding {
   public static final int NO_ID = 0;
   public final ValsaVelHeaderBinding header;
   public final ValsaVelFormBinding imageButtons;
   public final ListItemBinding actionBinding;
   public final ImageItemBinding form;
   public final ViewFlipper viewFlipper;
   public ValsaVelFormFragment fragment;
   public LeadFormViewModel viewModel;

   public ValsaVelFormFragmentBinding(DataBindingComponent bindingComponent, View root, ValsaVelHeaderBinding header, ValsaVelFormBinding imageButtons, ImageItemBinding form, ViewFlipper viewFlipper, ListItemBinding actionBinding) {
      // Six observable slots are reserved for the implementation's registrations and its
      // onFieldChange cases 0 to 5.
      super(bindingComponent, root, 6);
      this.header = header;
      this.imageButtons = imageButtons;
      this.form = form;
      this.viewFlipper = viewFlipper;
      this.actionBinding = actionBinding;
   }

   public static ValsaVelFormFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // attachToRoot is passed through: when true the inflated view is added to root, otherwise
      // root only supplies layout parameters.
      return DataBindingUtil.inflate(inflater, R.layout.fragment_form_valsavel, root, attachToRoot);
   }

   public abstract void setFragment(ValsaVelFormFragment fragment);

   public abstract void setViewModel(LeadFormViewModel viewModel);
}
