/*
 * Builds the menu action shown by a dashboard notification card for a resend type. create reads
 * that type's strings from the context and passes the caller's dismiss callback through unchanged.
 * The when has no else branch, so it compiles only while these two cases cover every ResendAction.
 */
package app.dashboard.actions

import android.content.Context
import app.menu.MenuAction
import app.menu.ResendAction
import com.valviren.R

/**
 * The notification cards' contents: the resend-answers card and the certificate regeneration card.
 */
object ActionItemFactory {
    /**
     * JvmStatic lets Java call create without going through INSTANCE.
     */
    @JvmStatic
    fun create(context: Context, type: ResendAction, dismissAction: () -> Unit): MenuAction = when (type) {
        // Both branches use the card's title string twice, as the first and the fifth argument,
        // and share the same notification icon.
        ResendAction.RESEND_ANSWERS -> MenuAction(
            context.getString(R.string.dashboard_resend_answers_title),
            context.getString(R.string.dashboard_resend_answers_subtitle),
            context.getString(R.string.dashboard_resend_answers_description),
            R.drawable.ic_icon_notification,
            context.getString(R.string.dashboard_resend_answers_title),
            dismissAction,
        )
        ResendAction.CERTIFICATE_REGEN -> MenuAction(
            context.getString(R.string.dashboard_certificate_regen_title),
            context.getString(R.string.dashboard_certificate_regen_subtitle),
            context.getString(R.string.dashboard_certificate_regen_description),
            R.drawable.ic_icon_notification,
            context.getString(R.string.dashboard_certificate_regen_title),
            dismissAction,
        )
    }
}
