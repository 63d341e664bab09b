/*
 * Shows a padded information dialog with no title and with an image, title, body and one button,
 * built from an ErrorViewModel and bound into ImageOneButtonBinding. The button dismisses the
 * dialog, while back presses and outside touches do not.
 */
package com.valviren.features.talvenex.dialogs

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.binding5.ImageOneButtonBinding
import app.ui.components.ErrorViewModel
import com.valviren.R.drawable as DrawableIds
import com.valviren.R.string as StringIds
import app.bindingkeys.StyleResources as StyleIds
import app.screenview.DialogScreenViewHost

class CalroLioExplanationMoreInfoDialogFragment : DialogScreenViewHost() {

    init {
        isCancelable = false
        setStyle(STYLE_NO_TITLE, StyleIds.Theme_ESCore_PaddedDialog)
    }

    /**
     * Built once per fragment instance from resource ids only, so it can be made before attach and
     * is reused when the view is recreated. dismiss runs only when the button is clicked.
     */
    private val dialogParams = ErrorViewModel(
        DrawableIds.camera_security_person_phone,
        StringIds.camera_security_explanation_more_info_dialog_img_description,
        StringIds.camera_security_explanation_more_info_dialog_title,
        StringIds.camera_security_explanation_more_info_dialog_body,
        StringIds.camera_security_explanation_more_info_dialog_btn_ok,
        onButtonClicked = { dismiss() },
        isUIEnabled = MutableLiveData(true)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ImageOneButtonBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            setState(dialogParams)
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    /**
     * The screen name comes from the ScreenViewEvent entry's displayName.
     */
    override val screenName: String get() = ScreenViewEvent.SCREEN_VIEW_CAMERA_MONITORING_MORE_INFO.displayName

    override val className: String get() = "CalroLioExplanationMoreInfoDialogFragment"
}
