/*
 * Shows a padded dialog with no title, holding a microphone icon, title, subtitle and an OK button
 * that dismisses it. isCancelable is left at the DialogFragment default, so back presses and
 * outside touches can also close it.
 */
package com.valviren.features.talvenex.dialogs

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.bindings.imagebutton.OneButtonDialogBinding
import app.ui.components.ErrorViewModel
import com.valviren.R.drawable as DrawableIds
import com.valviren.R.string as StringIds
import app.bindingkeys.StyleResources as StyleIds
import app.screenview.DialogScreenViewHost

class MicFindMoreDialogFragment : DialogScreenViewHost() {

    init {
        // Called at construction, before the dialog is created, so the style applies to it.
        setStyle(STYLE_NO_TITLE, StyleIds.Theme_ESCore_PaddedDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = OneButtonDialogBinding.inflate(inflater, container)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // A new ErrorViewModel and LiveData are made on every view creation, so nothing from
            // an earlier view carries over.
            setViewModel(ErrorViewModel(
                DrawableIds.ic_microphone_green,
                StringIds.mic_find_more_icon_description,
                StringIds.mic_find_more_title,
                StringIds.mic_find_more_subtitle,
                StringIds.mic_find_more_btn_ok,
                onButtonClicked = { dismiss() },
                isUIEnabled = MutableLiveData(true)
            ))
        }
        return binding.root
    }

    override val screenName: String get() = ScreenViewEvent.SCREEN_VIEW_NO_TALKING_ALLOWED_OVERLAY.displayName

    override val className: String get() = "MicFindMoreDialogFragment"
}
