package app.core.features.score

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dashboard.DashboardViewModelFactory
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * The score screens' view models (submitting the answers, the score display and the resend and delete prompts), built
 * from their Koin definitions as the dashboard's factory builds its own. Written from the screens'
 * `ScoreViewModelFactory(this)` and `DeleteAnswersViewModelFactory(this)` (no file declared them).
 */
@OptIn(KoinInternalApi::class)
class ScoreViewModelFactory(fragment: Fragment) :
    ViewModelProvider.Factory by DashboardViewModelFactory(fragment.getKoinScope())

/** The delete prompt's name for the score screens' factory. */
typealias DeleteAnswersViewModelFactory = ScoreViewModelFactory
