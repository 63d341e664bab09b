/*
 * Shows a status hint in a rounded orange bubble 70% of the available width wide, with a small
 * marker in the same colour token below it. While recording, a second line with the hold-to-record
 * string appears under the status text.
 */
package app.videooverlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui.components.UiUtils
import app.assessment.ColorTokensRes
import app.assessment.DradaNexStrings
import app.typography.ThemeLocals

@Composable
fun showRecordingHint(
    maxHeight: Modifier = Modifier,
    statusText: String,
    isRecording: Boolean
) {
    // The outer column takes 70% of the parent width and leaves 8dp below the marker.
    Column(
        modifier = Modifier
            .fillMaxWidth(0.7f)
            .padding(bottom = 8.dp),
        verticalArrangement = D0.h_2.d,
        horizontalAlignment = e1.a_2.p,
    ) {
        // Rounded orange bubble holding the hint text
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(colorResource(ColorTokensRes.orange_dark), RectangleShape)
                .padding(horizontal = 20.dp),
            verticalArrangement = D0.h_2.d,
            horizontalAlignment = e1.a_2.p,
        ) {
            // Shared top padding that both text branches below start from.
            val textModifier = Modifier.padding(top = 10.dp)
            // Bottom padding goes on the status text only when it is the last line. While
            // recording, the second line carries it, so the bubble always ends with 10dp below its
            // final text.
            Text(
                text = statusText,
                modifier = if (!isRecording) textModifier.padding(bottom = 10.dp) else textModifier,
                color = M0.F0_2.a.current.e(),
                textAlign = TextAlign.Center,
                style = ThemeLocals.localTypographyTheme().current.typography.e
            )
            if (isRecording) {
                Text(
                    text = stringResource(DradaNexStrings.recording_hold_to_record),
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = M0.F0_2.a.current.e(),
                    textDecoration = S1.j.c,
                    style = ThemeLocals.localTypographyTheme().current.typography.e
                )
            }
        }
        // maxHeight styles only this 10dp marker, not the bubble; the caller's modifier comes
        // before size, clip and background in the chain.
        Spacer(
            maxHeight
                .size(10.dp)
                .clip(UiUtils.markerShape)
                .background(colorResource(ColorTokensRes.orange_dark), RectangleShape)
        )
    }
}
