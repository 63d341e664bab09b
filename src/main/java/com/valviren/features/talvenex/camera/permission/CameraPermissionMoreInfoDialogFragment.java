/*
 * Dialog that lets the user ask for the camera permission again or move to a second page inside
 * the same ViewAnimator. The first action in DialogActions goes straight to the sytarel check
 * destination when a_2.I(context) returns true, and otherwise requests CAMERA with request code
 * 9421. The answer to that request arrives in onRequestPermissionsResult: a grant leads to the
 * same sytarel check, a denial that still allows a rationale hands a message to a_2.A, and any
 * other denial routes to the settings destination. The second action advances the va_container
 * animator, found through a lazily built view cache that onDestroyView empties.
 */
package com.valviren.features.talvenex.camera.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.ActionOnlyNavDirections;

import com.valviren.R;
import com.valviren.features.talvenex.databinding.DialogCameraPermissionMoreInfoBinding;
import com.valviren.features.talvenex.navigation.ChecksRepository;
import com.valviren.features.talvenex.navigation.FragmentUtils;

import java.util.HashMap;

import m.d0.a_2;
import navigation.FragmentNavigation;

public final class CameraPermissionMoreInfoDialogFragment extends DialogFragment {

    /**
     * Index of the one result read from grantResults, since the request asks for CAMERA alone.
     */
    public static final int ZERO_INDEX = 0;

    /**
     * Maps view ids to views found under the fragment's root; it is created on first use by the
     * second action and cleared when the view is destroyed, so a later view gets a fresh lookup.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Fetched once when the fragment is constructed; only the open-settings button uses it.
     */
    public final ChecksRepository permissionManager = FragmentUtils.getChecksRepository();

    /**
     * Built in the constructor, so the same listener pair is handed to the binding each time
     * onCreateView inflates a view.
     */
    public final DialogActions actions;

    public CameraPermissionMoreInfoDialogFragment() {
        // setStyle has to run before the dialog is created, so it is set here, ahead of every
        // lifecycle callback.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog);
        actions = new DialogActions(
                view -> {
                    Context context = requireActivity().getApplicationContext();
                    if (a_2.I(context)) {
                        navigateToSytarelCheckScreen();
                    } else {
                        // The answer comes back through onRequestPermissionsResult under this same
                        // 9421 code.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 9421);
                    }
                },
                view -> {
                    // Looks the view animator up once and keeps it in the view cache
                    if (viewCache == null) {
                        viewCache = new HashMap<>();
                    }
                    View container = viewCache.get(R.id.va_container);
                    if (container == null) {
                        View root = getView();
                        if (root != null) {
                            container = root.findViewById(R.id.va_container);
                            viewCache.put(R.id.va_container, container);
                        }
                    }
                    ((ViewAnimator) container).showNext();
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogCameraPermissionMoreInfoBinding binding =
                DialogCameraPermissionMoreInfoBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setActions(actions);
        binding.setOpenSettingsButton(view -> permissionManager.openAppSystemSettings(requireActivity()));
        // Lets the subtitle scroll inside its TextView when the text is longer than the space the
        // dialog gives it.
        binding.tvSubtitle.setMovementMethod(new ScrollingMovementMethod());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear(); // Therefore garbage collectable
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 9421) {
            // Only the first entry matters; an empty array, as delivered when the request is
            // interrupted, falls through and is treated like a denial.
            if (grantResults.length != 0 && grantResults[ZERO_INDEX] == PackageManager.PERMISSION_GRANTED) {
                navigateToSytarelCheckScreen();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                String msg = getString(R.string.camera_permission_request_toast_denied_permission);
                a_2.A(this, msg);
            } else {
                FragmentNavigation.navigateFromDialog(this, R.id.cameraPermissionMoreInfoDialog,
                        new ActionOnlyNavDirections(R.id.action_cameraPermissionSkipDialog_to_cameraPermissionSettings));
            }
        }
    }

    private void navigateToSytarelCheckScreen() {
        FragmentNavigation.navigateFromDialog(this, R.id.cameraPermissionMoreInfoDialog,
                new ActionOnlyNavDirections(R.id.action_cameraPermissionSkipDialog_to_sytarelCheckFragment));
    }
}
