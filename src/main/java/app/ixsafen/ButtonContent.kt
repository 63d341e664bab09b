/*
 * Draws the label for one of two buttons, chosen by an integer kind fixed at construction. The
 * contact variant lays out centered text with a mail icon 8dp to its right. Every other kind value
 * shows the plain skip label in the h5 style.
 */
package app.ixsafen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.valviren.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class ButtonContent(
    private val kind: Int,
) {

    companion object {
        const val CONTACT_BUTTON = 0
        const val SKIP_BUTTON = 1
    }

    /**
     * invoke is not declared as an operator, so it must be called by name from a composable scope.
     */
    @Composable
    fun invoke() {
        // Only 0 selects the contact row; SKIP_BUTTON and any other integer, such as 5, fall
        // through to the skip text.
        if (kind == CONTACT_BUTTON) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.btn_mailto_contact_info),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_mail_icon),
                    contentDescription = stringResource(R.string.email_icon)
                )
            }
        } else {
            Text(
                text = stringResource(id = R.string.btn_skip),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h5
            )
        }
    }

}
