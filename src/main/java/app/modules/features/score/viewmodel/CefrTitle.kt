package app.modules.features.score.viewmodel

import androidx.annotation.StringRes
import com.valviren.R
import com.valviren.mpp.domain.score.models.CEFRScore

/** The score display's title: the name of the CEFR level reached (written from ScoreDisplayFragment's `title.stringRes`). */
enum class CefrTitle(@StringRes val stringRes: Int) {
    A0(R.string.score_title_a0),
    A1(R.string.score_title_a1),
    A2(R.string.score_title_a2),
    B1(R.string.score_title_b1),
    B2(R.string.score_title_b2),
    C1(R.string.score_title_c1),
    C2(R.string.score_title_c2);

    companion object {
        fun of(cefrScore: CEFRScore): CefrTitle? = values().firstOrNull { it.name == cefrScore.name }
    }
}
