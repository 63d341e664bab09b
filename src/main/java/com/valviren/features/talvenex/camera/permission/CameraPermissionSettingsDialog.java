/*
 * Dialog shown when the camera permission has to be granted from the system settings. Its inner
 * DialogConfig supplies the image, texts and two button callbacks to the layout binding through
 * ImageTwoButtonScreenModel. The secondary callback opens this app's details page in the system
 * settings, and the primary one advances the va_container ViewAnimator, found through a lazily
 * filled view cache. A separate listener, bound as the skip button, calls the repository's
 * openAppSystemSettings. onResume runs a_2.I each time the dialog returns to the foreground and
 * leaves for the sytarel check destination when it returns true.
 */
package com.valviren.features.talvenex.camera.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.ActionOnlyNavDirections;

import com.valviren.R;
import com.valviren.common.ui.ImageTwoButtonScreenModel;
import com.valviren.features.talvenex.databinding.DialogCameraPermissionSettingsBinding;
import com.valviren.features.talvenex.navigation.ChecksRepository;
import com.valviren.features.talvenex.navigation.FragmentUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import m.d0.a_2;
import navigation.FragmentNavigation;

public final class CameraPermissionSettingsDialog extends DialogFragment {

    /**
     * Holds views looked up once by id under the root view; the primary callback fills it and
     * onDestroyView empties it.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Fetched once at construction; only settingsClickListener uses it.
     */
    public final ChecksRepository permissionManager = FragmentUtils.getChecksRepository();

    /**
     * Created in the constructor because DialogConfig is an inner class whose callbacks read the
     * outer dialog's context, view and cache when they run.
     */
    public final DialogConfig dialogConfig;

    /**
     * Bound to the layout's skip-button slot; it passes the hosting activity to
     * openAppSystemSettings, and requireActivity throws if the fragment is detached when the click
     * arrives.
     */
    public final View.OnClickListener settingsClickListener;

    public CameraPermissionSettingsDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog);
        dialogConfig = new DialogConfig();
        settingsClickListener = view -> permissionManager.openAppSystemSettings(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogCameraPermissionSettingsBinding binding =
                DialogCameraPermissionSettingsBinding.inflate(inflater, container, false);
        binding.setConfig(dialogConfig);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setSkipButtonClicked(settingsClickListener);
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
    public void onResume() {
        super.onResume();
        // Moves on once the camera permission has been granted, e.g. after returning from the settings.
        Context context = requireContext();
        // This also runs on the first resume, so the dialog leaves at once if a_2.I already
        // returns true when it opens.
        if (a_2.I(context)) {
            FragmentNavigation.navigateFromDialog(this, R.id.cameraPermissionSettingsDialog,
                    new ActionOnlyNavDirections(R.id.action_cameraPermissionSettings_to_sytarelCheck));
        }
    }

    /**
     * Fixed resource ids and callbacks that the two-button layout reads through the getters below;
     * isVisibleLiveData starts as TRUE and no code in this class changes it.
     */
    public final class DialogConfig implements ImageTwoButtonScreenModel {
        public final int imageResourceRes = R.drawable.ic_icon_alert_100;
        public final int descriptionResourceRes = R.string.dialog_error_generic_alert_icon_description;
        public final int titleResourceRes = R.string.camera_permission_settings_title;
        public final int messageResourceRes = R.string.camera_permission_settings_subtitle;
        public final int secondaryButtonTextResourceRes = R.string.camera_permission_settings_btn_settings;
        public final int primaryButtonTextResourceRes = R.string.camera_permission_settings_btn_skip;
        public final Function0<Unit> secondaryButtonClickCallback = () -> {
            // Opens the system settings page of this app
            Context context = requireContext();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package URI tells the settings screen which app's details page to open.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
            // The callbacks return Unit because they implement Kotlin's Function0, which must
            // return a value.
            return Unit.INSTANCE;
        };
        public final Function0<Unit> primaryButtonClickCallback = () -> {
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
            // The view cache is shared with the outer dialog, so the animator found here stays
            // cached until onDestroyView clears it.
            return Unit.INSTANCE;
        };
        public final LiveData<Boolean> isVisibleLiveData = new MutableLiveData<>(Boolean.TRUE);

        @Override
        public Function0<Unit> getSecondaryButtonClickCallback() {
            return secondaryButtonClickCallback;
        }

        @Override
        public int getPrimaryButtonTextResourceRes() {
            return primaryButtonTextResourceRes;
        }

        @Override
        public LiveData<Boolean> isVisibleLiveData() {
            return isVisibleLiveData;
        }

        @Override
        public int getTitleResourceRes() {
            return titleResourceRes;
        }

        @Override
        public Function0<Unit> getPrimaryButtonClickCallback() {
            return primaryButtonClickCallback;
        }

        @Override
        public int getSecondaryButtonTextResourceRes() {
            return secondaryButtonTextResourceRes;
        }

        @Override
        public int getMessageResourceRes() {
            return messageResourceRes;
        }

        @Override
        public int getImageResourceRes() {
            return imageResourceRes;
        }

        @Override
        public int getDescriptionResourceRes() {
            return descriptionResourceRes;
        }
    }
}
