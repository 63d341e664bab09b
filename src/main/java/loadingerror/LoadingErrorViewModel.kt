package loadingerror

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.exam.model.ExamErrorType
import com.valviren.features.languagetest.navigation.ErrorTypeBundle
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sollerix.DownloadConfig

/**
 * Holds the error type to show and an optional DownloadConfig; the config may be null.
 */
class LoadingErrorViewModel(
    val errorType: ExamErrorType,
    val eventHandler: DownloadConfig?
) : ViewModel() {

    /** Builds the view model as the held `app.assessment.ViewModelFactory`'s variant 0 does: the arguments' error type and the app's Koin download configuration. */
    class Factory(private val fragment: Fragment) : ViewModelProvider.Factory, KoinComponent {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LoadingErrorViewModel(
                (fragment.requireArguments().get("errorType") as ErrorTypeBundle).errorType,
                get<DownloadConfig>()
            ) as T
    }
}
