/*
 * Shows the writing input box on its own, with the typed answer held in this screen's saveable
 * Compose state and its word count worked out again from that text on every recomposition.
 */
package com.valviren.sandbox.templates.writing.inputbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.writing.session.ExamItemBase
import com.valviren.sandbox.templates.writing.WritingResponseInputBox
import screens.BrandApplicationTheme

/**
 * The sandbox's "Writing Response Input Box" (written: no file declares it): the writing templates' input box alone,
 * its answer kept by the screen.
 */
class SandboxWritingResponseInputBoxFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view tree lifecycle is destroyed,
            // not when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BrandApplicationTheme {
                    // The text starts empty and is kept across configuration changes by
                    // rememberSaveable.
                    var text by rememberSaveable { mutableStateOf("") }
                    // Each edit writes the new text back into the state, which recomposes the box
                    // with the count from ExamItemBase.countWords.
                    WritingResponseInputBox(text, ExamItemBase.countWords(text)) { text = it }
                }
            }
        }
}
