package screens

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * The app's theme (in no file; written from `IxsafenContent`, which shows the identity screen in it with the
 * system's dark setting): Material's light or dark colours.
 */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colors = if (darkTheme) darkColors() else lightColors(), content = content)
}

/** The app's theme in the system's dark setting (written from the compose templates that show their screens in it). */
@Composable
fun BrandApplicationTheme(content: @Composable () -> Unit) = AppTheme(isSystemInDarkTheme(), content)
