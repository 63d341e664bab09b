/*
 * Shows a padded, untitled dialog with a title, a body and an OK button whose texts come from the
 * KEY_TITLE, KEY_BODY and KEY_BUTTON arguments. Any text missing from the arguments hides its
 * view, and tapping the button dismisses the dialog. The view creation and binding are final, so
 * subclasses cannot replace them.
 */
package com.valviren.coreui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valviren.R

open class GenericInformationDialogFragment : DialogFragment() {

    init {
        // Set before the dialog is made, so that the dialog takes the padded theme.
        setStyle(STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater
            .inflate(R.layout.dialog_generic_info_fragment, container, false)
            .rootView
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.rootView as ViewGroup).findViewById<Button>(R.id.btn_ok)!!
            .setOnClickListener { dismiss() }

        // A null arguments bundle hides all three views.
        view.findViewById<TextView>(R.id.tv_title)!!
            .apply {
                val titleText = arguments?.getString(KEY_TITLE)
                if (titleText != null) {
                    this.text = titleText
                } else {
                    this.visibility = View.GONE
                }
            }

        view.findViewById<TextView>(R.id.tv_body)!!
            .apply {
                val bodyText = arguments?.getString(KEY_BODY)
                if (bodyText != null) {
                    this.text = bodyText
                } else {
                    this.visibility = View.GONE
                }
            }

        // Without KEY_BUTTON the OK button is gone, so the dialog can then be closed only by
        // cancelling, which this class leaves at the DialogFragment default.
        view.findViewById<Button>(R.id.btn_ok)!!
            .apply {
                val buttonText = arguments?.getString(KEY_BUTTON)
                if (buttonText != null) {
                    this.text = buttonText
                } else {
                    this.visibility = View.GONE
                }
            }
    }

    companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_BODY = "KEY_BODY"
        const val KEY_BUTTON = "KEY_BUTTON"
    }
}
