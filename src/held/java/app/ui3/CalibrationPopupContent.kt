/*
 * Builds the scrolling body of a calibration popup: an illustration, an optional automatic-start
 * row, a title, explanatory text and a manual start button, stacked and centred in one column.
 * Both buttons report through the single onStartClick callback. The automatic-start button passes
 * true and the manual start button passes false, so the caller decides what each kind of start
 * does. The automatic-start row is composed only when showAutomaticStart is true; otherwise the
 * popup offers just the manual start.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.binding2.ColorResources
import app.binding2.IconResources
import app.binding2.StringResources
import app.buttons.AutoStartButton
import app.components.StartButton

/**
 * Both settings are fixed when the object is built, so showing or hiding the automatic-start row
 * needs a new instance rather than a state change.
 */
class CalibrationPopupContent(
    private val showAutomaticStart: Boolean,
    private val onStartClick: (automatic: Boolean) -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the illustration as decorative, so accessibility
            // services skip it.
            Image(painter = painterResource(IconResources.illustration_tilt_up), contentDescription = null)

            Spacer(modifier = Modifier.height(36.dp))

            // When this is false the row is left out entirely, and the 36 dp spacer above runs
            // straight into the title.
            if (showAutomaticStart) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(StringResources.room_scan_automatic_start_message),
                        color = colorResource(ColorResources.brand_purple),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(end = 8.dp),
                        style = MaterialTheme.typography.body1
                    )

                    // Tapping this button reports an automatic start by passing true to the shared
                    // callback.
                    AutoStartButton(null, false, 3) {
                        onStartClick(true)
                    }
                }
            }

            Text(
                text = stringResource(StringResources.room_scan_calibration_title),
                color = colorResource(ColorResources.brand_purple),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1
            )

            Spacer(modifier = Modifier.height(48.dp))

            Text(
                text = stringResource(StringResources.room_scan_calibration_text),
                color = colorResource(ColorResources.brand_purple),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )

            Spacer(modifier = Modifier.height(36.dp))

            // The manual path passes false to the same callback that the automatic-start button
            // uses.
            StartButton(null, 0L) {
                onStartClick(false)
            }
        }
    }
}
