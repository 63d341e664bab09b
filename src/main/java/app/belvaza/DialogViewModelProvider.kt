package app.belvaza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.template.ExamResultSubmitter
import com.valviren.mpp.domain.analytics.repository.PerformanceRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * [MultiViewModelFactory]'s variant 0, moved here unchanged: the leave and cancel dialogs' view model.
 */
class DialogViewModelProvider : ViewModelProvider.Factory, KoinComponent {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Variant 0 builds exactly one type; any other class is rejected rather than built
        // wrong.
        if (modelClass != BelvaZaViewModel::class.java) {
            throw IllegalStateException("DialogViewModelProvider does not implement $modelClass construction.")
        }
        return BelvaZaViewModel(
            get<ExamResultSubmitter>(),
            get<PerformanceRepository>(),
        ) as T
    }
}
