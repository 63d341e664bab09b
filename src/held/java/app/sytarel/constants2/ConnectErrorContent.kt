/*
 * Draws a connect error screen when invoked with a Composer and change flags, in the shape of a
 * composable lambda: a full-size column holding an alert image, a title, a body text and a
 * try-again button. Title and body are read from the shared Ref.ObjectRef holders each time this
 * runs. The caller must therefore set their element before composition, and a later change shows
 * only when this runs again. The button is the only control, and it forwards to onTryAgain.
 */
package app.sytarel.constants2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.connect2.R
import app.support.util.ActionButton
import D0.h_2
import M0.F0_2
import M0.p3_2
import M0.r3_2
import e1.a_2
import k1.r_2
import kotlin.jvm.internal.Ref

internal class ConnectErrorContent(
    val fillMaxWidthModifier: Modifier,
    val titleState: Ref.ObjectRef<String>,
    val bodyState: Ref.ObjectRef<String>,
    val onTryAgain: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The caller's modifier starts the chain, so its own settings apply before fillMaxSize,
        // the background and the padding. Padding is set on start, top and end only, so the column
        // adds none at the bottom edge.
        Column(
            modifier =
                fillMaxWidthModifier
                    .fillMaxSize()
                    .background(
                        r_2.e,
                        RectangleShape,
                    ).padding(
                        start = dimensionResource(R.dimen.connect_error_field_padding),
                        top = dimensionResource(R.dimen.connect_error_field_padding),
                        end = dimensionResource(R.dimen.connect_error_field_padding),
                    ),
            verticalArrangement = h_2.d,
            horizontalAlignment = a_2.p,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_icon_alert_100),
                contentDescription = "Alert icon",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 40.dp),
            )

            // The title gets the field padding above and below, is centred, and shows
            // titleState.element as it is held during this invocation.
            p3_2.b(
                text = titleState.element,
                modifier =
                    Modifier.padding(
                        top = dimensionResource(R.dimen.connect_error_field_padding),
                        bottom = dimensionResource(R.dimen.connect_error_field_padding),
                    ),
                color = F0_2.a.current.g(),
                textAlign = TextAlign.Center,
                style = r3_2.b.current.b,
            )
            // The two padding calls stack: bottom first, then start and end. The body therefore
            // sits inset horizontally inside the column's own padding. It is centred and cut with
            // an ellipsis when it overflows.
            p3_2.b(
                text = bodyState.element,
                modifier =
                    Modifier
                        .padding(bottom = dimensionResource(R.dimen.connect_error_field_padding))
                        .padding(horizontal = dimensionResource(R.dimen.connect_error_field_padding)),
                color = F0_2.a.current.g(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = r3_2.b.current.j,
            )

            // Each click calls onTryAgain. The button label comes from the try-again string
            // resource.
            ActionButton(
                text = stringResource(R.string.btn_try_again),
                onClick = {
                    onTryAgain()
                },
            )
        }
    }
}
