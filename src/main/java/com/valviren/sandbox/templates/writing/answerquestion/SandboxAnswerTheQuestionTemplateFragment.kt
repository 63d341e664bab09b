package com.valviren.sandbox.templates.writing.answerquestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.sandbox.ui.SandboxViewModel
import app.survey.WritingTaskData
import com.valviren.sandbox.templates.writing.WritingResponseInputBox
import screens.BrandApplicationTheme

/**
 * The sandbox's answer-the-question screen (written: no file declares it, nor the exam's screen; its view model is the
 * first commit's sandbox one, `viewModelProvider` as its compiled content reads it): the task's instructions and
 * question, and the answer typed into the writing input box.
 */
class SandboxAnswerTheQuestionTemplateFragment : Fragment() {

    val viewModelProvider: Lazy<SandboxViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BrandApplicationTheme {
                    val viewModel = viewModelProvider.value
                    val data = remember(viewModel) { viewModel.getUiState() }.collectAsState().value as? WritingTaskData ?: return@BrandApplicationTheme
                    Column {
                        Text(text = data.instructionTitle)
                        data.instructionsLabel?.let { Text(text = it) }
                        data.instructions?.forEach { Text(text = it) }
                        Text(text = data.question)
                        WritingResponseInputBox(data.inputText, data.wordCount, viewModel::onValueChanged)
                    }
                }
            }
        }
}
