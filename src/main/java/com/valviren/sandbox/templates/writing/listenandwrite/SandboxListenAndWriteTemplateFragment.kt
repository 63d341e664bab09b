package com.valviren.sandbox.templates.writing.listenandwrite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.audio.sandbox.AudioSandboxViewModel
import com.valviren.features.languagetest.templates.listenandwrite.ListenAndWriteScreen
import screens.BrandApplicationTheme

/**
 * The sandbox's listen-and-write screen (written: no file declares it; its view model is the first commit's sandbox
 * one, `viewModelProvider` as the compiled code reads it): the exam's listen-and-write screen on the sandbox's task.
 */
class SandboxListenAndWriteTemplateFragment : Fragment() {

    val viewModelProvider: Lazy<AudioSandboxViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BrandApplicationTheme {
                    ListenAndWriteScreen(viewModelProvider.value.uiState.collectAsState().value, viewModelProvider.value)
                }
            }
        }
}
