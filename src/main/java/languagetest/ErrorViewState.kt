package languagetest

import androidx.lifecycle.LiveData
import app.ui.components.GenericErrorViewModel
import app.ui.components.ImageOneButtonState

/**
 * The exam start's error view (written from its caller, `ExamStartFragment`, which binds it as the flipper's
 * error state): the generic error's icon, subtitle and retry button, under the screen's header; the main button
 * runs [onMainButtonClick]; an error message, when the load gives one, is its subtitle text.
 */
class ErrorViewState(
    onMainButtonClick: () -> Unit,
    headerTextResource: Int,
    private val subtitle: LiveData<String?>,
) : ImageOneButtonState by GenericErrorViewModel(onMainButtonClick) {
    override val titleRes: Int? = headerTextResource
    override val subtitleText: String?
        get() = subtitle.value
}
