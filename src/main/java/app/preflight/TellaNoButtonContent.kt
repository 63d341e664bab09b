/*
 * Shared Compose labels for the start and more buttons; each is a RowScope content lambda that
 * draws a localized Text in bodyMedium resized to 16sp.
 */
package app.preflight

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valviren.R

/**
 * The private constructor means only the companion's values are used, never an instance.
 */
class TellaNoButtonContent private constructor() {
    companion object {
         val startButton: @Composable RowScope.() -> Unit = { Text(
            text = stringResource(R.string.room_scan_start_btn_start),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 16.sp),
            )
        }
         val moreButton: @Composable RowScope.() -> Unit = { Text(
            text = stringResource(R.string.room_scan_start_btn_more),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 16.sp),
            )
        }
    }
}
