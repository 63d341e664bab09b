/*
 * Draws a scrolling white alert card with an icon, a centred title and message, a confirm button
 * and a tappable caption row. All text and the button colour come from the caller. The only
 * remembered values are the scroll state and the interaction source. A confirm tap calls
 * onConfirm, and a caption tap calls onCardClick and then onCardLongClick.
 */
package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.typography.TypographyTheme
import com.valviren.R

@Composable
fun AlertContentComposable(
    title: String,
    message: String,
    buttonColor: Color,
    onConfirm: () -> Unit,
    onCardClick: () -> Unit,
    onCardLongClick: () -> Unit,
    confirmText: String,
    caption: String
) {
    // Modifier order matters here. The 20dp padding sits outside the clip, so the rounded card is
    // inset from its parent. The background is drawn after clipping, so its corners follow the
    // 12dp radius. verticalScroll comes last, so all content scrolls when it is taller than the
    // space.
    Column(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White, RectangleShape)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.ic_icon_alert_100),
            "",
            modifier = Modifier.padding(top = 48.dp)
        )
        // With the image's 48dp top padding, this gives 48dp of space both above and below the
        // icon.
        Spacer(Modifier.height(48.dp))
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )
        Text(
            text = message,
            modifier = Modifier
                .padding(top = 28.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TypographyTheme.localTypography().current.body4
        )

        // Padding comes before the clip, so the 56dp gap above stays outside the 20dp rounded
        // button shape.
        Button(
            onClick = { onConfirm() },
            modifier = Modifier
                .padding(top = 56.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp)),
            colors = ButtonDefaults.buttonColors(backgroundColor = buttonColor),
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            Text(text = confirmText)
        }

        // The three padding calls add up: 20dp above, 4dp below and 12dp on each side. All of it
        // lies outside the background and clickable area, so taps in those margins are ignored.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(bottom = 4.dp)
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.white), RectangleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // One tap runs both callbacks in this order. No long-press gesture is
                    // registered, so this tap is the only path to onCardLongClick.
                    onCardClick()
                    onCardLongClick()
                }
        ) {
            Text(
                text = caption,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .align(Alignment.Center),
                color = colorResource(R.color.black),
                style = MaterialTheme.typography.h5
            )
        }

    }
}
