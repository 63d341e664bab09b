/*
 * Inflates the camera check layout, starts the camera preview in it once the view exists, and
 * moves on when the continue button is pressed. onCreateView builds the binding and its click
 * listener. onViewCreated finds the preview view through viewCache and hands its surface provider
 * to a new CameraSytarelManager. onDestroyView empties the cache so a later view does not reuse
 * views from the destroyed one.
 */
package com.valviren.features.preflightchecks.camera.sytarel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.ActionOnlyNavDirections;
import navigation.FragmentNavigation;

import com.valviren.R;
import com.valviren.features.talvenex.databinding.FragmentCameraProctoringCheckBinding;
import com.valviren.features.sytarel.camera.CameraSytarelManager;
import com.valviren.features.sytarel.camera.CameraView;

import java.util.HashMap;

/**
 * Shows the camera preview for the sytarel check and completes the pre-flight checks flow when confirmed.
 */
public final class CameraSytarelCheckFragment extends Fragment {
    // Views looked up by id, kept until the view is destroyed
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCameraProctoringCheckBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_sytarel_check, container, false, null);
        // Binding to the view's lifecycle rather than the fragment's stops observation when the
        // view is destroyed while the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setContinueClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // ActionOnlyNavDirections carries the action id and no arguments.
                FragmentNavigation.navigateTo(CameraSytarelCheckFragment.this, R.id.sytarelCheckFragment, new ActionOnlyNavDirections(R.id.action_cameraPermissionRequest_to_talveNexFlowCompleted));
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity requireActivity = requireActivity();
        Application application = requireActivity.getApplication();
        CameraSytarelManager cameraSytarelManager = new CameraSytarelManager(application);
        // The camera is tied to the view's lifecycle owner, not the fragment's, and a new manager
        // is made each time a view is created.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(R.id.header_camera_preview);
        if (cachedView == null) {
            // getView returns the root built in onCreateView, which is already set by the time
            // onViewCreated runs.
            View rootView = this.getView();
            if (rootView == null) {
                cachedView = null;
            } else {
                cachedView = rootView.findViewById(R.id.header_camera_preview);
                this.viewCache.put(R.id.header_camera_preview, cachedView);
            }
        }
        // The id must name a CameraView in this layout; if it is absent, cachedView is null and
        // this call throws.
        cameraSytarelManager.startCamera(application, viewLifecycleOwner, ((CameraView) cachedView).getSurfaceProvider());
    }
}
