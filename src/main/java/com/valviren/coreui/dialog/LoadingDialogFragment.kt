/*
 * Shows an untitled dialog with the loading layout that back press and outside touches cannot
 * cancel, so whoever shows it must dismiss it.
 */
package com.valviren.coreui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valviren.R

class LoadingDialogFragment : DialogFragment() {
    init {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeOverlay_AppCompat_Dialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater
            .inflate(R.layout.dialog_loading_fragment, container, false)
            .rootView
    }

    companion object
}
