package com.valviren.features.preflightchecks;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valviren.R;
import com.valviren.features.talvenex.databinding.ChecksAndPermissionsBinding;
import com.valviren.features.talvenex.databinding.DialogCameraPermissionMoreInfoBinding;
import com.valviren.features.talvenex.databinding.DialogCameraPermissionSettingsBinding;
import com.valviren.features.talvenex.databinding.DialogSoundCheckConfirmationFragmentBinding;
import com.valviren.features.talvenex.databinding.FragmentCameraPermissionRequestFragmentBinding;
import com.valviren.features.talvenex.databinding.FragmentCameraProctoringCheckBinding;
import com.valviren.features.talvenex.databinding.FragmentSoundCheckBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the checks screens' layouts (the checks activity, the test intro, the sound check and the camera
 * permission and camera check screens) to their bindings; other layouts answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final Map<String, Integer> LAYOUT_TAGS = new HashMap<>();

    static {
        LAYOUT_TAGS.put("layout/activity_checks_and_permissions_0", R.layout.activity_checks_and_permissions);
        LAYOUT_TAGS.put("layout/fragment_sound_check_0", R.layout.fragment_sound_check);
        LAYOUT_TAGS.put("layout/dialog_sound_check_confirmation_fragment_0", R.layout.dialog_sound_check_confirmation_fragment);
        LAYOUT_TAGS.put("layout/fragment_camera_permission_request_fragment_0", R.layout.fragment_camera_permission_request_fragment);
        LAYOUT_TAGS.put("layout/dialog_camera_permission_more_info_0", R.layout.dialog_camera_permission_more_info);
        LAYOUT_TAGS.put("layout/dialog_camera_permission_settings_0", R.layout.dialog_camera_permission_settings);
        LAYOUT_TAGS.put("layout/fragment_camera_sytarel_check_0", R.layout.fragment_camera_sytarel_check);
        // The photo check, its problem dialog, the photo confirmation and the photo motivation screen, until the proctoring
        // module's own mapper is built.
        LAYOUT_TAGS.put("layout/dialog_i_have_a_problem_0", R.layout.dialog_i_have_a_problem);
        LAYOUT_TAGS.put("layout/fragment_photo_motivation_0", R.layout.fragment_photo_motivation);
        LAYOUT_TAGS.put("layout/fragment_photo_check_0", R.layout.fragment_photo_check);
        LAYOUT_TAGS.put("layout/fragment_photo_confirmation_0", R.layout.fragment_photo_confirmation);
        LAYOUT_TAGS.put("layout/fragment_intro_0", R.layout.fragment_intro);
        // The photo grid's list and cells, as the proctoring module's mapper (held) maps them.
        LAYOUT_TAGS.put("layout/layout_photo_security_grid_0", R.layout.layout_photo_security_grid);
        LAYOUT_TAGS.put("layout/item_photo_security_0", R.layout.item_photo_security);
        // The exam pre-flight's volume check, until the talvenex module's own mapper is built.
        LAYOUT_TAGS.put("layout/fragment_volume_0", R.layout.fragment_volume);
        // The exam pre-flight's rules and complete screens, as the talvenex module's mapper (held) maps them.
        LAYOUT_TAGS.put("layout/fragment_talvenex_rules_0", R.layout.fragment_talvenex_rules);
        LAYOUT_TAGS.put("layout/fragment_talvenex_complete_0", R.layout.fragment_talvenex_complete);
        // The camera check (CameraSytarelFragment), as the talvenex module's mapper (held) maps it.
        LAYOUT_TAGS.put("layout/fragment_camera_sytarel_0", R.layout.fragment_camera_sytarel);
        // The camera permission step (CalroLioFragment) and its two dialogs, as the talvenex module's mapper (held) maps them.
        LAYOUT_TAGS.put("layout/fragment_camera_security_0", R.layout.fragment_camera_security);
        LAYOUT_TAGS.put("layout/dialog_camera_security_explanation_more_info_fragment_0", R.layout.dialog_camera_security_explanation_more_info_fragment);
        LAYOUT_TAGS.put("layout/dialog_camera_security_permission_required_fragment_0", R.layout.dialog_camera_security_permission_required_fragment);
        // The camera check's face-not-clear dialog, as the talvenex module's mapper (held) maps it.
        LAYOUT_TAGS.put("layout/dialog_show_face_not_clear_fragment_0", R.layout.dialog_show_face_not_clear_fragment);
        // The volume check's volume-test-required dialog, as the talvenex module's mapper (held) maps it.
        LAYOUT_TAGS.put("layout/dialog_volume_test_required_fragment_0", R.layout.dialog_volume_test_required_fragment);
        // The mic permission screen (MicPermissionFragment), as the talvenex module's mapper (held) maps it.
        LAYOUT_TAGS.put("layout/fragment_microphone_0", R.layout.fragment_microphone);
        // The test presentation (TestPresentationFragment), as the talvenex module's mapper (held) maps it.
        LAYOUT_TAGS.put("layout/fragment_test_presentation_0", R.layout.fragment_test_presentation);
        // The test presentation's interstitial (GuideTitleBinding), its security mode picker (AldaZoBinding) and the
        // connect code prompt (ConnectCodeBindingImpl), as the talvenex module's mapper (held) maps them.
        LAYOUT_TAGS.put("layout/fragment_test_presentation_interstitial_0", R.layout.fragment_test_presentation_interstitial);
        LAYOUT_TAGS.put("layout/fragment_exam_security_0", R.layout.fragment_exam_security);
        LAYOUT_TAGS.put("layout/dialog_connect_code_fragment_0", R.layout.dialog_connect_code_fragment);
        // The pre-flight container (PFCExamFlowContainer) and its bottom sheet, as the talvenex module's mapper (held) maps them.
        LAYOUT_TAGS.put("layout/fragment_pfc_container_0", R.layout.fragment_pfc_container);
        LAYOUT_TAGS.put("layout/bottom_sheet_preflight_check_container_0", R.layout.bottom_sheet_preflight_check_container);
        // The open test's pre-flight container (MiraTorFlowContainer), as the talvenex module's mapper (held) maps it.
        LAYOUT_TAGS.put("layout/fragment_pfc_container_open_0", R.layout.fragment_pfc_container_open);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        Integer tagged = tag == null ? null : LAYOUT_TAGS.get(tag);
        if (tagged == null || tagged != layoutId) {
            return null;
        }
        if (layoutId == R.layout.activity_checks_and_permissions) {
            return new ChecksAndPermissionsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_sound_check) {
            return new FragmentSoundCheckBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_sound_check_confirmation_fragment) {
            return new DialogSoundCheckConfirmationFragmentBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_camera_permission_request_fragment) {
            return new FragmentCameraPermissionRequestFragmentBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_camera_permission_more_info) {
            return new DialogCameraPermissionMoreInfoBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_camera_permission_settings) {
            return new DialogCameraPermissionSettingsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_i_have_a_problem) {
            return new app.binding.sytarel.ProblemDialogBindingImpl(view);
        } else if (layoutId == R.layout.fragment_photo_motivation) {
            return new app.binding.sytarel.PhotoMotivationBindingImpl(view);
        } else if (layoutId == R.layout.fragment_photo_check) {
            return new app.binding.sytarel.PhotoCheckBindingImpl(view);
        } else if (layoutId == R.layout.fragment_photo_confirmation) {
            return new app.binding.sytarel.PhotoCheckSingleBindingImpl(view);
        } else if (layoutId == R.layout.fragment_intro) {
            return new app.binding5.ImageOneButtonFlipperBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_volume) {
            return new app.binding5.VolumeCheckBinding(view);
        } else if (layoutId == R.layout.fragment_talvenex_rules) {
            return new app.binding5.RulesDialogBinding(view);
        } else if (layoutId == R.layout.fragment_talvenex_complete) {
            return new app.binding5.ImageDialogBinding(view);
        } else if (layoutId == R.layout.fragment_camera_sytarel) {
            return new app.binding5.CameraSytarelBinding2(view);
        } else if (layoutId == R.layout.fragment_camera_security) {
            return new app.binding5.CalroLioBinding(view);
        } else if (layoutId == R.layout.dialog_camera_security_explanation_more_info_fragment) {
            return new app.binding5.ImageOneButtonBindingImpl(view);
        } else if (layoutId == R.layout.dialog_camera_security_permission_required_fragment) {
            return new app.binding5.FrameStateBindingImpl(view);
        } else if (layoutId == R.layout.dialog_show_face_not_clear_fragment) {
            return new app.binding5.ImageOneButtonFrameBinding(view);
        } else if (layoutId == R.layout.dialog_volume_test_required_fragment) {
            return new app.binding5.ImageTwoButtonPanelBinding(view);
        } else if (layoutId == R.layout.fragment_microphone) {
            return app.binding5.GuideMicBinding.bind(view);
        } else if (layoutId == R.layout.fragment_test_presentation) {
            return new app.binding5.SkillDetailBinding(view);
        } else if (layoutId == R.layout.fragment_test_presentation_interstitial) {
            return new app.binding5.GuideTitleBinding(view);
        } else if (layoutId == R.layout.fragment_exam_security) {
            return new app.binding5.AldaZoBinding(view);
        } else if (layoutId == R.layout.dialog_connect_code_fragment) {
            return new app.binding5.ConnectCodeBindingImpl(view);
        } else if (layoutId == R.layout.fragment_pfc_container) {
            return new app.binding5.PreflightBottomSheetBindingImpl(view);
        } else if (layoutId == R.layout.bottom_sheet_preflight_check_container) {
            return new app.binding5.FrameContainerBindingImpl(view);
        } else if (layoutId == R.layout.fragment_pfc_container_open) {
            return new app.binding5.MiraTorNavBindingImpl(view);
        } else if (layoutId == R.layout.layout_photo_security_grid) {
            return new app.binding.sytarel.SyveRexListBindingImpl(view);
        } else if (layoutId == R.layout.item_photo_security) {
            return new app.binding.sytarel.ItemSyveRexBindingImpl(view);
        }
        return new FragmentCameraProctoringCheckBinding(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : LAYOUT_TAGS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
