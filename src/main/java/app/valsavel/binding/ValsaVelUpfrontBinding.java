/*
 * Declares the binding for the upfront offers fragment layout. It holds the included
 * ValsaVelUpfrontBinding2 and the fragment and UpfrontOffersViewModel variables, with setters
 * through which the implementation passes them to the include. inflate builds it with
 * DataBindingUtil from fragment_upfront_valsavel.
 */
package app.valsavel.binding;

import app.zaltara.UpfrontOffersViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valviren.R;
import com.valviren.features.lorbenor.upfront.ValsaVelUpfrontFragment;

public abstract class ValsaVelUpfrontBinding extends ViewDataBinding {
   public static final int NO_ID = 0;
   public final ValsaVelUpfrontBinding2 headerBinding;
   public ValsaVelUpfrontFragment fragment;
   public UpfrontOffersViewModel viewModel;

   public ValsaVelUpfrontBinding(DataBindingComponent bindingComponent, View root, ValsaVelUpfrontBinding2 headerBinding) {
      // Two observable slots: in the implementation, 0 is the included binding and 1 the UI state
      // LiveData.
      super(bindingComponent, root, 2);
      this.headerBinding = headerBinding;
   }

   public static ValsaVelUpfrontBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return DataBindingUtil.inflate(inflater, R.layout.fragment_upfront_valsavel, root, attachToRoot);
   }

   public abstract void setFragment(ValsaVelUpfrontFragment fragment);

   public abstract void setViewModel(UpfrontOffersViewModel viewModel);
}
