package com.valviren.sandbox.templates.writing.haveachat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.chat2.ChatViewModel
import com.valviren.features.languagetest.templates.haveachat.HaveAChatTemplate

/**
 * The sandbox's have-a-chat screen (written: no file declares it; its view model is the first commit's scripted chat,
 * which its compiled content lambda reads as `viewModelProvider`): the exam's chat screen on the scripted chat.
 */
class SandboxHaveAChatTemplateFragment : Fragment() {

    val viewModelProvider: Lazy<ChatViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { HaveAChatTemplate(viewModelProvider.value) }
        }
}
