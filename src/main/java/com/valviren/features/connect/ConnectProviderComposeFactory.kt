package com.valviren.features.connect

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.connect2.ConnectFragmentArgs
import app.connect2.ConnectViewModel
import app.connect2.OnInputChanged
import app.connect2.UpdateFieldsStep
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * The connect screen's form (in no file; written from ConnectFragment's call): a text field for each
 * of the view model's fields (code, first and last name) with its hint, whether it can be edited and
 * its error; each edit goes to the view model as an input change.
 */
internal class ConnectProviderComposeFactory(
    private val viewModel: ConnectViewModel,
    private val flowViewModel: ConnectFragmentArgs
) {
    fun provide(): @Composable () -> Unit = {
        val state by viewModel.uiState.collectAsState()
        val scope = rememberCoroutineScope()
        Column(modifier = Modifier.fillMaxWidth()) {
            state.fields.forEach { field ->
                val error = field.errorMessage
                OutlinedTextField(
                    value = field.value?.jsonPrimitive?.contentOrNull.orEmpty(),
                    onValueChange = { text ->
                        // The field's value changes at once; the step then waits for the loading state to end.
                        scope.launch(start = CoroutineStart.UNDISPATCHED) {
                            UpdateFieldsStep(OnInputChanged(field.key, JsonPrimitive(text), true), viewModel).invoke()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = field.isEnabled,
                    label = { Text(field.hint) },
                    isError = error != null,
                    supportingText = error?.let { { Text(it) } },
                )
            }
        }
    }
}
