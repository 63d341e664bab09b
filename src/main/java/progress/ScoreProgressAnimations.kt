package progress

import android.content.Context
import androidx.core.content.ContextCompat
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestSection
import app.modes.ActionViewState
import com.valviren.R

/**
 * The score display's get-your-certificate card, under its score animation. Written from its caller
 * (no file declared it).
 */
object ScoreProgressAnimations {
    /**
     * The card for a sitting of [section] that reached [cefrScore]: the curled certificate (when
     * [completed]) with its title, subtitle and button, whose click runs [onAction].
     */
    fun create(
        context: Context,
        section: TestSection,
        completed: Boolean,
        cefrScore: CefrLevel,
        onAction: () -> Unit
    ): ActionViewState = ActionViewState(
        title = context.getString(R.string.score_display_certificate_title, cefrScore.displayValue),
        icon = ContextCompat.getDrawable(context, R.drawable.ic_curled_certificate),
        iconDescription = context.getString(R.string.score_display_certificate_title, cefrScore.displayValue),
        subtitle = context.getString(R.string.score_display_certificate_subtitle),
        buttonText = context.getString(R.string.score_display_certificate_button),
        curled = completed,
        onAction = onAction,
    )
}
