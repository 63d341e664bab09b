/*
 * Renders a scrollable popup for a scan tracking error: an alert icon, a title and body chosen
 * from the error, a retry button and a close button. Two when expressions map the error to string
 * resource ids, and InvalidTiltUp and InvalidTiltDown share the same tilt texts. The buttons only
 * forward to onRetry and onClose, so the caller decides what retrying or closing does.
 */
package guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import tellano.tracking.TrackingError

@Composable
fun TrackingErrorPopup(
    trackingError: TrackingError,
    onRetry: () -> Unit,
    onClose: () -> Unit
) {
    BasePopupWidget {
        // Vertical scrolling lets long translated texts or small screens scroll instead of
        // clipping the buttons below.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(
                painter = painterResource(R.drawable.ic_icon_alert_100),
                contentDescription = null,
                modifier = Modifier.size(100.dp)
            )
            Spacer(modifier = Modifier.height(36.dp))
            // This when is used as an expression without else, so it must cover every
            // TrackingError. Adding an error case fails to compile until a title is added here.
            val title = when (trackingError) {
                TrackingError.TooFast -> R.string.room_scan_tracking_error_too_fast_title
                TrackingError.TooSlow -> R.string.room_scan_tracking_error_too_slow_title
                TrackingError.WrongDirection -> R.string.room_scan_tracking_error_wrong_direction_title
                TrackingError.InvalidTiltUp, TrackingError.InvalidTiltDown -> R.string.room_scan_tracking_error_invalid_tilt_title
            }
            Text(
                text = stringResource(title),
                color = colorResource(R.color.brand_purple),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1
            )
            Spacer(modifier = Modifier.height(48.dp))
            // The body mapping mirrors the title mapping above, and a new error needs a branch in
            // both.
            val body = when (trackingError) {
                TrackingError.TooFast -> R.string.room_scan_tracking_error_too_fast_text
                TrackingError.TooSlow -> R.string.room_scan_tracking_error_too_slow_text
                TrackingError.WrongDirection -> R.string.room_scan_tracking_error_wrong_direction_text
                TrackingError.InvalidTiltUp, TrackingError.InvalidTiltDown -> R.string.room_scan_tracking_error_invalid_tilt_text
            }
            Text(
                text = stringResource(body),
                color = colorResource(R.color.brand_purple),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(36.dp))
            // Full width with a 48dp minimum height keeps a comfortable touch target.
            Button(
                onClick = onRetry,
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 48.dp),
                shape = RoundedCornerShape(20),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.brand_purple),
                    contentColor = Color.White
                )
            ) {
                Text(text = stringResource(R.string.try_again))
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The close control sits 24dp below retry and only forwards to onClose.
            PopupCloseButton(onClick = onClose)
        }
    }
}
