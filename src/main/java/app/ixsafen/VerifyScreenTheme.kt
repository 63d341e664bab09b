package app.ixsafen

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** Shows a screen's content inside the app's Material theme. */
@Composable
fun VerifyScreenContent(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
