package converters

import android.content.Context
import app.events2.DashboardStrings
import app.flow.sittings.TestFormat

/**
 * The sandbox table's header rows for a test format: the score comparison's title, then the format's name, as the
 * report detail's table card heads its comparison (written from the sandbox's table screen; no file held it).
 */
object ByteBoolConverter {
    fun resultHeader(context: Context, testFormat: TestFormat): List<String> = listOf(
        context.getString(DashboardStrings.score_comparison_title),
        context.getString(
            when (testFormat) {
                TestFormat.SPEAKING -> DashboardStrings.component_sitting_card_header_spoken
                TestFormat.WRITING -> DashboardStrings.component_sitting_card_header_written
                else -> DashboardStrings.component_sitting_card_header_coreskills
            }
        ),
    )
}
