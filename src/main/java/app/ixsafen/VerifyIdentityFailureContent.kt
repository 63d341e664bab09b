/*
 * Draws a full-screen white failure page with an alert icon, an error-coloured title and subtitle,
 * and three buttons. Every tap is reported through one callback as a VerifyIdentityFailureAction,
 * either ContactSupport, TryAgain or Cancel. The function keeps no state, so the caller decides
 * what each action does. Two weighted spacers split the free height evenly, one above the icon and
 * one between the support button and the try-again button, which keeps the central block in the
 * middle and the last two buttons at the bottom.
 */
package app.ixsafen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.valviren.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Composable content informing that the identity verification has failed.
 * Every user action is passed to [onAction].
 *
 * @param horizontalPadding padding around the content and on the horizontal axis of the subtitle
 * @param verticalPadding padding on the vertical axis of the title and below the subtitle
 * @param onAction is called with the action chosen by the user
 */
@Composable
fun VerifyIdentityFailureContent(
    horizontalPadding: Dp,
    verticalPadding: Dp,
    onAction: (VerifyIdentityFailureAction) -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(Color.White, RectangleShape)
        .padding(horizontalPadding),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // Because the spacers take all the remaining height, the Column's Center arrangement has no
    // free space left to act on.
    Spacer(modifier = Modifier.weight(1f))
    Image(
        painter = painterResource(R.drawable.ic_icon_alert_100),
        contentDescription = "Alert icon",
        modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp)
    )
    // The title gets verticalPadding both above and below it.
    Text(
        text = stringResource(R.string.verify_identity_failure_title),
        style = MaterialTheme.typography.h2,
        modifier = Modifier
            .padding(top = verticalPadding, bottom = verticalPadding),
        color = MaterialTheme.colors.error,
    )
    // The subtitle is inset twice on each side, once by the Column padding and again here, so with
    // a horizontalPadding of 16.dp its text starts 32.dp from each edge.
    Text(
        modifier = Modifier.padding(bottom = verticalPadding).padding(horizontal = horizontalPadding),
        text = stringResource(R.string.verify_identity_failure_subtitle),
        textAlign = TextAlign.Center,
        color = MaterialTheme.colors.error,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.body2
    )
    // Each button passes a fixed action value, so onAction alone decides what happens.
    ContactSupportButton(onClick = { onAction(VerifyIdentityFailureAction.ContactSupport) })
    Spacer(modifier = Modifier.weight(1f))
    FormButton(
        stringResource(R.string.btn_try_again),
        { onAction(VerifyIdentityFailureAction.TryAgain) }
    )
    // Cancel is drawn as a flat text-style button, since zero elevation and a transparent
    // background leave only the error-coloured label.
    Button(
        onClick = { onAction(VerifyIdentityFailureAction.Cancel) },
        modifier = Modifier.fillMaxWidth(),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = MaterialTheme.colors.error)
    ) {
        Text(text = stringResource(R.string.btn_cancel))
    }
}
