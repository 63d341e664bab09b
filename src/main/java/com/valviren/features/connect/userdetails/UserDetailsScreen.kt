package com.valviren.features.connect.userdetails

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.connect.flow.ApplyFieldUpdateJob
import app.connect.flow.Content
import app.connect.flow.UserDetailsContent
import app.connect.flow.UserDetailsViewModel
import app.connect2.ConnectCodeEvent
import app.connect2.ToggleState
import com.valviren.R
import com.valviren.kmp.connectcode.data.dtos.ProfilingFormDTO
import kotlinx.coroutines.launch

/**
 * The user details screen's content (the held `UserDetailsLambda` calls it as `ExternalLinkOpener.render`, in no
 * file): the stored code's form, its title and fields in `UserDetailsContent` (each edit an `ApplyFieldUpdateJob`),
 * and the button that sends it once every field is valid.
 */
@Composable
internal fun UserDetailsScreen(viewModel: UserDetailsViewModel) {
    val state by viewModel.state.collectAsState()
    Column {
        (state as? Content)?.let { content ->
            BoxWithConstraints(modifier = Modifier.weight(1f)) {
                UserDetailsContent(
                    modifier = Modifier,
                    addNavigationPadding = false,
                    brush = LocalFocusManager.current,
                    items = (content.profilingForm as ProfilingFormDTO).fields,
                    onAction = { event -> viewModel.viewModelScope.launch { ApplyFieldUpdateJob(viewModel, event as ConnectCodeEvent).invoke() } },
                    title = content.title.orEmpty(),
                )(this)
            }
            Button(onClick = { viewModel.restartLoading() }, enabled = content.submitButtonState == ToggleState.ENABLED) {
                Text(stringResource(R.string.user_details_submit))
            }
        }
    }
}
