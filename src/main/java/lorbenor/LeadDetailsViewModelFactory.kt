/*
 * Builds one of two view models from a saved-state owner. Which public constructor was used, not
 * the requested class, chooses the target. Dependencies come from Koin, and a request for any
 * other class throws.
 */
package lorbenor

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.camera.capture.CameraViewModel
import app.camera.capture.ExamSection
import app.capture.PaymentMethodFilter
import app.feature.preflight.CameraUseCases
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsBottomDrawerInteractor
import errors.NoSuchViewModelException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LeadDetailsViewModelFactory private constructor(
    owner: SavedStateRegistryOwner,
    private val kind: Int,
    private val argument: Any
) : AbstractSavedStateViewModelFactory(owner, null), KoinComponent {

    /**
     * Kind 0 means a lead details model whose argument is the lead id, and kind 1 means a camera
     * model whose argument is the exam section.
     */
    constructor(owner: SavedStateRegistryOwner, leadId: String) : this(owner, 0, leadId)

    constructor(owner: SavedStateRegistryOwner, flowType: ExamSection) : this(owner, 1, flowType)

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Any kind other than 0 takes the camera branch. The requested class must match exactly,
        // so a subclass or supertype is refused.
        return when (kind) {
            0 -> {
                // LeadDetailsViewModel
                if (modelClass != LeadDetailsViewModel::class.java) {
                    throw NoSuchViewModelException("No such ViewModel of name ${modelClass.canonicalName}")
                }
                val interactor = get<LeadDetailsBottomDrawerInteractor>()
                LeadDetailsViewModel(argument as String, interactor) as T
            }
            else -> {
                // CameraViewModel
                if (modelClass != CameraViewModel::class.java) {
                    throw NoSuchViewModelException("No such ViewModel of name ${modelClass.canonicalName}")
                }
                // This is exhaustive over the sections, so a new section will not compile until it
                // is mapped. The preflight checks get a PaymentMethodFilter, which must be a
                // CameraUseCases.
                val cameraUseCases: CameraUseCases = when (argument as ExamSection) {
                    ExamSection.CORE_SKILLS -> {
                        get<CameraUseCases>()
                    }
                    ExamSection.WEB_EXAM -> {
                        get<CameraUseCases>()
                    }
                    ExamSection.PREFLIGHT_CHECKS -> {
                        get<PaymentMethodFilter>()
                    }
                }
                CameraViewModel(cameraUseCases) as T
            }
        }
    }
}
