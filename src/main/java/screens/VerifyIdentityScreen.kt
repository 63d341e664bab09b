package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.ixsafen.IdentityCheckAction
import app.ixsafen.IxsafenVerify
import app.ixsafen.VerifyIdentityFailureAction
import app.ixsafen.VerifyIdentityFailureContent
import app.ixsafen.VerifyState
import app.ixsafen.VerifyIdentityViewModel
import com.valviren.R

/**
 * The verify identity screen (in no file; the held `IxsafenContent` calls it with the fragment's view model and its
 * action handler): the organisation that asks for the check and, once the code's workflow is read, the button that
 * starts it; a check that ended without a result offers to try again, to contact support or to go on without it.
 */
@Composable
internal fun VerifyIdentityScreen(viewModel: VerifyIdentityViewModel, onEvent: (Any) -> Unit) {
    val state by viewModel.state.collectAsState()
    Column {
        Text(stringResource(R.string.verify_identity_title, viewModel.email))
        (state as? IxsafenVerify)?.let { verify ->
            Button(onClick = { onEvent(IdentityCheckAction.Start(verify.ixsafenConfigInfoDetails)) }) {
                Text(stringResource(R.string.verify_identity_button))
            }
        }
        if (state == VerifyState.Idle) {
            VerifyIdentityFailureContent(16.dp, 16.dp) { action ->
                onEvent(
                    when (action) {
                        VerifyIdentityFailureAction.TryAgain -> IdentityCheckAction.Retry
                        VerifyIdentityFailureAction.ContactSupport -> IdentityCheckAction.Contact
                        VerifyIdentityFailureAction.Cancel -> IdentityCheckAction.Complete
                    }
                )
            }
        }
    }
}
