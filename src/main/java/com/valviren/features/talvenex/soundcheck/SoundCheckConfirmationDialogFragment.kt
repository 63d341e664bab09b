/*
 * Shows a sound check problem dialog whose image, texts and button actions come from an
 * ImageTwoButtonScreenState bound into the layout. The first button navigates from the dialog back
 * to the sound check screen, while the second advances a ViewAnimator in the layout to its next
 * child. The bound handler skips the checks through the navigator. The ViewAnimator lookup is
 * cached per view and cleared when the view is destroyed.
 */
package com.valviren.features.talvenex.soundcheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.valviren.common.ui.ImageTwoButtonScreenState
import com.valviren.R
import com.valviren.features.talvenex.databinding.DialogSoundCheckConfirmationFragmentBinding
import com.valviren.features.talvenex.navigation.FragmentUtils
import navigation.FragmentNavigation

class SoundCheckConfirmationDialogFragment : DialogFragment() {

    /**
     * Set in init so the style is in place before the dialog is created; STYLE_NO_TITLE removes
     * the title area.
     */
    init {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
    }

    /**
     * Built at construction, but its button lambdas only read the view and navigation state when
     * they run.
     */
    val dialogConfig = csConfirmationDialogConfig()

    private val navigator = FragmentUtils.getChecksRepository()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DataBindingUtil.inflate<DialogSoundCheckConfirmationFragmentBinding>(
            inflater, R.layout.dialog_sound_check_confirmation_fragment, container, false
        ).apply {
            config = dialogConfig
            lifecycleOwner = viewLifecycleOwner
            // Casts the host activity to AppCompatActivity, so a host of another type throws
            // ClassCastException.
            handler = OnClickListener {
                navigator.skipChecks(requireActivity() as AppCompatActivity)
            }
        }.root
    }

    // Caches views looked up by id until the view is destroyed
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so a recreated view does not reuse a view cached from the previous one.
        viewCache.clear()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Image, description, title, body and labels are resource ids resolved by the bound layout.
     */
    private fun csConfirmationDialogConfig() = ImageTwoButtonScreenState(
        image = R.drawable.ic_icon_alert_100,
        imageContentDescription = R.string.sound_check_problem_icon_description,
        title = R.string.sound_check_problem_dialog_title,
        body = R.string.sound_check_problem_dialog_body,
        button1Label = R.string.sound_check_problem_dialog_btn_try_again,
        button2Label = R.string.sound_check_problem_dialog_btn_not_now,
        button1Action = {
            FragmentNavigation.navigateFromDialog(
                this,
                R.id.soundCheckConfirmationDialog,
                SoundCheckConfirmationDialogFragmentDirections.actionSoundCheckConfirmationDialogToSoundCheckFragment()
            )
        },
        button2Action = {
            (viewCache.getOrPut(R.id.va_container) {
                // Runs only on a cache miss; the result is cast to ViewAnimator, whose showNext
                // switches to its following child.
                view?.findViewById(R.id.va_container)
            } as ViewAnimator).showNext()
        },
        enableButton = MutableLiveData(true)
    )
}
