/*
 * Renders the label of a scan-result button as white 14 sp text, choosing one of three string
 * resources by index. Content is a RowScope extension, so it fills a button's row slot. The
 * companion holds one shared instance for each label.
 */
package app.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valviren.R

class ScanResultButton(
    val index: Int
) {
    @Composable
    fun RowScope.Content() {
        // Only 0 and 1 have their own labels; any other index, including a negative one, shows the
        // tracking-error text, so ScanResultButton(5) looks the same as trackingErrorButton.
        when (index) {
            0 ->
                Text(
                    text = stringResource(R.string.room_scan_error_retry_btn),
                    color = Color.White,
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.h1
                )
            1 ->
                Text(
                    text = stringResource(R.string.room_scan_success_btn),
                    color = Color.White,
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.h1
                )
            else ->
                Text(
                    text = stringResource(R.string.room_scan_tracking_error_btn),
                    color = Color.White,
                    fontSize = 14.sp,
                    style = MaterialTheme.typography.h1
                )
        }
    }

    companion object {
        /**
         * These instances are created once with the companion and can be shared freely, because
         * each holds only its fixed index.
         */
        val retryButton = ScanResultButton(0)
        val successButton = ScanResultButton(1)
        val trackingErrorButton = ScanResultButton(2)
    }
}
