package app.core.features.score

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.features.score.delete.DeleteAnswersViewModel
import org.koin.android.ext.android.getKoin

/** The delete prompt's view model, over the app's Koin (written from DeleteAnswersDialogFragment's call). */
class DeleteAnswersViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DeleteAnswersViewModel(fragment.getKoin().get()) as T
}
