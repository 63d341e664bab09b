package com.valviren.sandbox.templates.writing

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valviren.R

/**
 * The writing templates' response input box (written: no file declares it; the sandbox's answer-the-question and
 * describe-the-image screens and its own entry show it): the answer typed, handed to [onValueChange], and its word count.
 */
@Composable
fun WritingResponseInputBox(text: String, wordCount: Int, onValueChange: (String) -> Unit) = Column {
    TextField(value = text, onValueChange = onValueChange)
    Text(text = stringResource(R.string.writing_response_words, wordCount))
}
