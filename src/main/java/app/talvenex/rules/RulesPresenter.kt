package app.talvenex.rules

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.camera2.ResultRepository
import com.valviren.mpp.domain.talvenex.interactors.PFCContainerInteractor
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The rules screen's state (no file declared it; written from the factory that builds it, the
 * screen and its binding, which call it RulesStatusViewModel and RulesPresenter): whether the
 * user has agreed to the rules, and the rules list, which the screen reads once loaded.
 */
class RulesPresenter internal constructor(
    application: Application,
    internal val interactor: PFCContainerInteractor,
    internal val resultRepository: ResultRepository,
) : AndroidViewModel(application) {

    val statusFlow = MutableStateFlow(RulesState(false))

    val rulesFlow = MutableStateFlow<List<RuleResult>?>(null)

    /** The user agrees to the rules (the screen's button). */
    suspend fun acceptRules() {
        statusFlow.emit(RulesState(true))
    }
}
