package com.valviren.sandbox.templates.writing.describeimage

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
import app.sandbox2.DescribeImageViewModel
import coil.compose.AsyncImage
import com.valviren.sandbox.templates.writing.WritingResponseInputBox
import describeimage.DescribeImageData
import screens.BrandApplicationTheme

/**
 * The sandbox's describe-the-image screen (written: no file declares it, nor the exam's screen; its view model is the
 * first commit's sandbox one, `viewModelProvider` as the compiled code reads it): the task's instructions, its image
 * and the answer typed into the writing input box.
 */
class SandboxDescribeImageTemplateFragment : Fragment() {

    val viewModelProvider: Lazy<DescribeImageViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BrandApplicationTheme {
                    val viewModel = viewModelProvider.value
                    val data = remember(viewModel) { viewModel.getState() }.collectAsState().value as? DescribeImageData ?: return@BrandApplicationTheme
                    Column {
                        Text(text = data.instructionTitle)
                        data.instructionsLabel?.let { Text(text = it) }
                        data.instructions?.forEach { Text(text = it) }
                        AsyncImage(model = data.imageFilePath, contentDescription = data.instructionTitle)
                        WritingResponseInputBox(data.inputText, data.wordCount, viewModel::acceptInput)
                    }
                }
            }
        }
}
