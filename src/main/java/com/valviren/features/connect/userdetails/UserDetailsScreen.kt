package com.valviren.features.connect.userdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.connect.flow.Content
import app.connect.flow.UserDetailsViewModel

/**
 * The user details screen's content (the held `UserDetailsLambda` calls it as `ExternalLinkOpener.render`, in no
 * file): the form's title once the stored code's details are read.
 */
@Composable
internal fun UserDetailsScreen(viewModel: UserDetailsViewModel) {
    val state by viewModel.state.collectAsState()
    Column {
        (state as? Content)?.let { content -> Text(content.title.orEmpty()) }
    }
}
