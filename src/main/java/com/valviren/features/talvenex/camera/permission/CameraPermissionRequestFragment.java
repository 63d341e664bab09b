/*
 * Full-screen fragment for asking for the camera permission, whose layout binding gets the
 * fragment itself. The result of a CAMERA request with code 9421 decides the next step: a grant
 * navigates to the sytarel check, a denial that still allows a rationale shows a short toast, and
 * any other denial goes to the settings destination.
 */
package com.valviren.features.talvenex.camera.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;

import com.valviren.R;
import com.valviren.features.talvenex.databinding.FragmentCameraPermissionRequestFragmentBinding;

import navigation.FragmentNavigation;

public final class CameraPermissionRequestFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCameraPermissionRequestFragmentBinding binding =
                FragmentCameraPermissionRequestFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The binding receives the whole fragment, so the layout's expressions can reach its
        // public members.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 9421) {
            // Only the first entry is checked; an empty array, as on an interrupted request,
            // counts as a denial.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                navigateToSytarelCheckScreen();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                String msg = getString(R.string.camera_permission_request_toast_denied_permission);
                // The Application context keeps the toast independent of the activity that shows
                // this fragment.
                Toast.makeText(requireActivity().getApplication(), msg, Toast.LENGTH_SHORT).show();
            } else {
                FragmentNavigation.navigateTo(this, R.id.cameraPermissionRequest,
                        new ActionOnlyNavDirections(R.id.action_cameraPermissionRequest_to_cameraPermissionSettings));
            }
        }
    }

    private void navigateToSytarelCheckScreen() {
        FragmentNavigation.navigateTo(this, R.id.cameraPermissionRequest,
                new ActionOnlyNavDirections(R.id.action_cameraPermissionRequest_to_sytarelCheckFragment));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
