package payment.redirect

import android.content.Context
import app.events2.ShowTestEvent
import com.valviren.R
import redirect.RedirectCardState

/**
 * The redirect card's texts, as its binding shows them; a tap hands the card's sink the test's start.
 */
fun CertificateRedirectCard.toCardState(context: Context) = RedirectCardState(
    context.getString(R.string.certificate_redirect_card_title),
    context.getString(R.string.certificate_redirect_card_body),
    context.getString(R.string.certificate_redirect_card_hint),
    context.getString(R.string.certificate_redirect_card_image_description),
) { redirectData.invoke(ShowTestEvent) }
