package app.core.features.score

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.features.score.delete.DeleteAnswersViewModel
import app.core.features.score.resending.ResendAnswersViewModel
import app.core.features.score.submission.SubmitAnswersViewModel
import app.modules.features.score.viewmodel.ScoreDisplayViewModel
import org.koin.android.ext.android.getKoin

/**
 * The score screens' view models, over the app's Koin: submitting the answers, the score display and the resend and
 * delete prompts. Written from the screens' `ScoreViewModelFactory(this)` and `DeleteAnswersViewModelFactory(this)`
 * (no file declared them).
 */
class ScoreViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        SubmitAnswersViewModel::class.java -> SubmitAnswersViewModel(fragment.getKoin().get())
        ScoreDisplayViewModel::class.java -> ScoreDisplayViewModel(fragment.getKoin().get())
        ResendAnswersViewModel::class.java -> ResendAnswersViewModel()
        DeleteAnswersViewModel::class.java -> DeleteAnswersViewModel(fragment.getKoin().get())
        else -> throw IllegalArgumentException("No score view model ${modelClass.name}")
    } as T
}

/** The delete prompt's name for the score screens' factory. */
typealias DeleteAnswersViewModelFactory = ScoreViewModelFactory
