/*
 * Shows the certificate listing as a padded dialog with no title and turns view model events into
 * navigation. The constructor sets the style and prepares three pieces of state: a lazily created
 * CertificateListingViewModel scoped to this fragment's own ViewModelStore, an observer for its
 * state events, and a back click listener. onCreateView inflates the data-bound layout and hands
 * it the view model and listener. onViewCreated then observes state with the view's lifecycle, so
 * events are handled only while the view exists.
 */
package com.valviren.features.certificatestore.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.valviren.R;
import app.modules.features.certificatestore.databinding.DialogCertificateListingBinding;
import app.modules.features.certificatestore.listing.CertificateListingViewModel;
import app.modules.features.certificatestore.listing.OpenDirections;
import app.modules.features.certificatestore.listing.PurchaseDirections;
import app.modules.features.certificatestore.listing.SittingDirections;
import app.modules.features.certificatestore.listing.ViewState;
import app.modules.features.certificatestore.viewmodel.CertificateListingViewModelFactory;

import navigation.FragmentNavigation;
import parcel.EventWrapper;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CertificateListingDialogFragment extends DialogFragment {
    /**
     * The view model is created on the first getValue, in onCreateView, and later calls return the
     * same instance.
     */
    public final Lazy viewModel;
    public final Observer<EventWrapper<ViewState>> stateObserver;
    public final View.OnClickListener backClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogCertificateListingBinding binding = (DialogCertificateListingBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_certificate_listing, container, false, null);
        // This lets LiveData used in the layout's expressions update the views, and stop doing so
        // with the view's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setBackClickListener(this.backClickListener);
        binding.setViewModel((CertificateListingViewModel) this.viewModel.getValue());
        binding.setBackClickListener(binding.mBackClickListener);
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a divider between list
        // rows.
        binding.setItemDecoration(new DividerItemDecoration(requireContext(), 1));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CertificateListingViewModel) this.viewModel.getValue()).state.observe(getViewLifecycleOwner(), this.stateObserver);
    }

    public CertificateListingDialogFragment() {
        // The style is set in the constructor so it is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog);
        // Supplies the factory that creates the listing view model.
        final class FactoryProducer extends Lambda implements Function0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new CertificateListingViewModelFactory(CertificateListingDialogFragment.this, null);
            }
        }
        FactoryProducer certificateListingViewModelFactory = new FactoryProducer();
        // FragmentProvider returns this fragment and ViewModelStoreProvider asks it for its
        // ViewModelStore. The view model therefore lives as long as this fragment, not its
        // activity.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CertificateListingViewModel.class), new ViewModelStoreProvider(fragmentProvider), certificateListingViewModelFactory);
        this.stateObserver = new Observer<EventWrapper<ViewState>>() {
            @Override
            public void onChanged(EventWrapper<ViewState> event) {
                ViewState state = event.getContentIfNotHandled();
                // A null content ends handling without any action.
                if (state == null) {
                    return;
                }
                if (state instanceof ViewState.Error) {
                    Toast.makeText(CertificateListingDialogFragment.this.requireContext(), "Display error", Toast.LENGTH_SHORT).show();
                } else if (state instanceof ViewState.Purchase) {
                    ViewState.Purchase purchase = (ViewState.Purchase) state;
                    // Each navigation starts from the certificateListingDialog destination ID.
                    // Purchase passes both its sitting and product IDs, while Open and Sitting
                    // pass one value each.
                    FragmentNavigation.navigateTo(CertificateListingDialogFragment.this, R.id.certificateListingDialog,
                            new PurchaseDirections(purchase.sittingId, purchase.productId));
                } else if (state instanceof ViewState.Open) {
                    FragmentNavigation.navigateTo(CertificateListingDialogFragment.this, R.id.certificateListingDialog,
                            new OpenDirections(((ViewState.Open) state).target));
                } else if (state instanceof ViewState.Sitting) {
                    FragmentNavigation.navigateTo(CertificateListingDialogFragment.this, R.id.certificateListingDialog,
                            new SittingDirections(((ViewState.Sitting) state).sittingId));
                } else if (state instanceof ViewState.RedeemTier3) {
                    // RedeemTier3 needs no arguments, so a plain action ID is enough. Any state
                    // type not matched here is ignored.
                    FragmentNavigation.navigateTo(CertificateListingDialogFragment.this, R.id.certificateListingDialog,
                            new ActionOnlyNavDirections(R.id.action_certificateListingDialog_to_certificateRedeemTier3));
                }
            }
        };
        this.backClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Back pops the back stack of the navigation controller that hosts this fragment.
                NavHostFragment.findNavController(CertificateListingDialogFragment.this).popBackStack();
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
