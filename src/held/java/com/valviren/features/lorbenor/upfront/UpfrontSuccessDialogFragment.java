/*
 * A title-less dialog that cannot be dismissed by back press or outside tap, and shows a
 * data-bound success layout. The layout gets the fragment itself as its binding variable and
 * observes through the view's lifecycle. Its DialogState is read from a shared lazy provider when
 * the fragment is constructed, so instances share whatever value that provider caches.
 */
package com.valviren.features.lorbenor.upfront;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.modules.features.lorbenor.LayoutRes;
import app.modules.features.lorbenor.StyleRes;

import app.modules.features.lorbenor.databinding.DialogUpfrontSuccessBinding;

import app.modules.features.lorbenor.state.DialogState;
import app.modules.features.lorbenor.state.DialogStateProvider;

public final class UpfrontSuccessDialogFragment extends DialogFragment {
    public final DialogState viewModel;

    public UpfrontSuccessDialogFragment() {
        super();
        // Style 1 is DialogFragment.STYLE_NO_TITLE; with setCancelable(false), dismissing is left
        // to the fragment or its layout.
        setStyle(1, StyleRes.Theme_ESCore_PaddedDialog);
        setCancelable(false);
        this.viewModel = (DialogState) DialogStateProvider.lazyState.getValue();
    }

    @Override  // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater activityInflater = this.requireActivity().getLayoutInflater();
        // Uses the activity's inflater rather than the one passed in, and attachToRoot false
        // because the dialog attaches the returned root itself.
        DialogUpfrontSuccessBinding binding = ((DialogUpfrontSuccessBinding)DataBindingUtil.inflate(activityInflater, LayoutRes.dialog_upfront_success, container, false, null));
        // The view lifecycle, not the fragment's, so bound LiveData stops updating once the view
        // is destroyed, even while the fragment instance lives on.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }
}
