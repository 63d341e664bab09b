package com.valviren.sandbox.dashboard.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.typography.TypographyTheme

/**
 * The sandbox's text section (in no file; written from [SandboxTextFragment], which shows it): the app's text styles,
 * each one's name set in it.
 */
@Composable
fun TextFragmentContent() {
    val typography = TypographyTheme.localTypography().current
    val styles = with(typography.materialTypography) {
        listOf(
            "h1" to h1, "h2" to h2, "h3" to h3, "h4" to h4, "h5" to h5, "h6" to h6,
            "subtitle1" to subtitle1, "subtitle2" to subtitle2, "body1" to body1, "body2" to body2,
            "body4" to typography.body4, "button" to button, "caption" to caption, "overline" to overline,
        )
    }
    Column(Modifier.verticalScroll(rememberScrollState())) {
        styles.forEach { (name, style) -> Text(name, style = style) }
    }
}
