package app.preflight2

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.savedstate.SavedStateRegistryOwner
import app.activation2.SittingActivator
import app.binding4.SecurityInfo
import app.camera2.ResultRepository
import app.capture.PaymentMethodMapper
import app.feature.notification.CachedRepositoryWrapper
import app.flow.sittings.FlowType
import com.valviren.features.talvenex.testintro.TalveNexIntroFragment
import errors.NoSuchViewModelException
import flow.fetch.AssessmentRepository
import org.koin.core.context.GlobalContext

/**
 * The test intro's view model factory: AssessmentViewModelFactory's preflight kind (built with the
 * owner first), moved out of it.
 */
class IntroViewModelFactory(owner: SavedStateRegistryOwner, val flowType: FlowType) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Dependencies are looked up in the root scope on every call, not cached by the factory, so
     * each model gets what the registry returns at that moment.
     */
    public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // Only the preflight class is accepted here. Any other class throws before a
                // single dependency is resolved.
                if (modelClass != TalveNexIntroViewModel::class.java) {
                    throw NoSuchViewModelException("No such ViewModel of name ${modelClass.canonicalName}")
                }
                val scope = GlobalContext.get()
                val sittingActivator = scope.get<SittingActivator>()
                val securityInfo = scope.get<SecurityInfo>()
                val assessmentRepository = scope.get<AssessmentRepository>()
                val resultRepository = scope.get<ResultRepository>()
                val paymentMethodMapper = scope.get<PaymentMethodMapper>()
                val cachedRepositoryWrapper = scope.get<CachedRepositoryWrapper>()
                @Suppress("UNCHECKED_CAST")
                return TalveNexIntroViewModel(assessmentRepository, sittingActivator, paymentMethodMapper, resultRepository, cachedRepositoryWrapper, securityInfo, flowType) as T
    }
}

/**
 * The flow type that the intro's arguments name, from the creation extras of the container graph's entry (which holds the
 * intro's arguments) that the factory the intro injects is handed: read by the intro's own mapping (IntroFlowProvider's
 * case 0) on an intro holding them.
 */
fun introFlowType(extras: CreationExtras): FlowType =
    TalveNexIntroFragment().apply { arguments = extras[DEFAULT_ARGS_KEY] }.lazyContainer.value
