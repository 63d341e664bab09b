package app.ixsafen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The failed check's main button (in no file; written from `VerifyIdentityFailureContent`). */
@Composable
fun FormButton(text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text(text = text)
    }
}

/** The failed check's contact button, its label and mail icon from [ButtonContent] (in no file; written from `VerifyIdentityFailureContent`). */
@Composable
fun ContactSupportButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        ButtonContent(ButtonContent.CONTACT_BUTTON).invoke()
    }
}
