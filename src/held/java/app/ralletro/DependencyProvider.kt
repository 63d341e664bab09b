/*
 * Maps an integer index to a ready-made object: a dependency bundle resolved from Koin,
 * serializers, view model factories, adapters, a form UI state, a message string, or Compose state
 * holders. The provider is itself a zero-argument function, so callers can pass it wherever a ()
 * -> Any? is expected and get a value each time they call it. Most indexes construct a new object
 * on every call, and nothing is cached between calls. Index 0 reads from Koin's global context, so
 * Koin must be started first; the other indexes build their values directly or through nested
 * providers.
 */
package app.ralletro

import app.adapter.FormsItemDecoration
import app.adapter.ItemAdapter
import app.content.DiscriminatorAnnotation
import app.contract.ContractSource
import app.core.model.AppConfig
import app.core.model.QualifierKeys
import app.core3.ProviderInstallListener
import app.dashboard.DashboardCardAdapter
import app.databinding.generated.DrawableIds
import app.databinding.generated.StringIds
import app.offer.adapter.UpfrontOfferAdapter
import app.singletons.EmptyHolder
import app.belvaza.MultiViewModelFactory
import app.ui.components.ValsaVelFormUiState
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.features.dashboard.components.score.CardBottomPanelView
import com.valviren.kmp.exam.data.dtos.items.BaseItemDto
import com.valviren.kmp.sytarel.domain.models.audioanalysis.SoundType
import com.valviren.mpp.data.dtos.payment.requestmodels.BaseCreateOrderRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.BasePaymentDetailsDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.BasePaymentRequestDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.BasePaymentVerifyRequestDTO
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlinx.serialization.PolymorphicSerializer
import app.sytarel.SytarelDependencies
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

// Supplies the value selected by providerIndex.
class DependencyProvider(private val providerIndex: Int) : () -> Any? {
    /**
     * The result is typed Any?, so the caller must cast it to the type its index produces; a wrong
     * cast fails in the caller, not here.
     */
    override fun invoke(): Any? {
        // Indexes outside 0 to 28, negative ones included, fall to the else branch and yield a
        // fresh false state, the same as index 24, rather than throwing.
        return when (providerIndex) {
            // The three dependencies are resolved from the root scope at call time, so index 0
            // depends on the registry already holding AppConfig under the sytarel qualifier,
            // plus EmptyHolder and ContractSource with no qualifier.
            0 -> SytarelDependencies(
                appConfig = GlobalContext.get().scopeRegistry.rootScope.get(
                    qualifier = named(QualifierKeys.SytarelScope.value),
                    parameters = null,
                    clazz = AppConfig::class
                ),
                coroutineContextProvider = GlobalContext.get().scopeRegistry.rootScope.get(
                    qualifier = null,
                    parameters = null,
                    clazz = EmptyHolder::class
                ),
                authTokenProvider = GlobalContext.get().scopeRegistry.rootScope.get(
                    qualifier = null,
                    parameters = null,
                    clazz = ContractSource::class
                )
            )

            // Indexes 1 and 25 to 28 delegate to each type's own createSerializer, so the
            // serializer's shape is defined by that type rather than here.
            1 -> SoundType.createSerializer()
            // Indexes 2 to 6 give identical single-model factories, but each call builds a
            // separate instance, so holders of different indexes never share one.
            2 -> MultiViewModelFactory(
                numViewModels = 1
            )

            3 -> MultiViewModelFactory(
                numViewModels = 1
            )

            4 -> MultiViewModelFactory(
                numViewModels = 1
            )

            5 -> MultiViewModelFactory(
                numViewModels = 1
            )

            6 -> MultiViewModelFactory(
                numViewModels = 1
            )

            // Only resource ids are stored, not resolved strings or drawables; turning them into
            // text and images is left to whatever renders this state.
            7 -> ValsaVelFormUiState(
                logoRes = DrawableIds.ic_success,
                logoContentDescriptionTextRes = StringIds.forms_success_logo_content_description,
                messageHeadLanguageKey = StringIds.forms_success_title,
                messageMainLanguageKey = StringIds.forms_success_message
            )

            8 -> ItemAdapter()
            9 -> FormsItemDecoration()
            10 -> "Unable to retrieve email for this account"
            // The adapter is given an empty list before it is handed out, so it starts with no
            // items.
            11 -> DashboardCardAdapter().also { it.submitList(emptyList()) }
            12 -> UpfrontOfferAdapter()
            // This is the only factory here created for two view models.
            13 -> MultiViewModelFactory(
                numViewModels = 2
            )

            // The nested provider is created and invoked at once, so the caller receives its
            // product rather than the provider; index 15 works the same way.
            14 -> ProviderInstallListenerProvider()()
            15 -> MainViewModelFactoryProvider()()

            // Serializer for the BaseItemDto hierarchy, with a DiscriminatorAnnotation passed as
            // its class annotations; which subtypes it can decode depends on the serializers
            // module in use at decode time.
            16 -> PolymorphicSerializer(
                BaseItemDto::class,
                arrayOf<Annotation>(
                    DiscriminatorAnnotation(
                        discriminatorType = 1
                    )
                )
            )

            17 -> CardBottomPanelView.defaultStateType.let { }
            // Indexes 18 to 24 and the else branch produce Compose state. Under structural
            // equality, writing a value equal to the current one is not treated as a change, so
            // readers are not invalidated.
            18 -> mutableStateOf(
                value = false,
                policy = structuralEqualityPolicy()
            )

            19 -> mutableStateOf(
                value = "",
                policy = structuralEqualityPolicy()
            )

            // This starts empty like index 19 but is a separate state object, so writes to one
            // never show up in the other.
            20 -> mutableStateOf(
                value = "",
                policy = structuralEqualityPolicy()
            )

            21 -> mutableStateOf(
                value = 14,
                policy = structuralEqualityPolicy()
            )

            22 -> { }
            23 -> mutableStateOf(
                value = true,
                policy = structuralEqualityPolicy()
            )

            24 -> mutableStateOf(
                value = false,
                policy = structuralEqualityPolicy()
            )

            // The payment request serializers are delegated in the same way as index 1.
            25 -> BaseCreateOrderRequestDTO.createSerializer()
            26 -> BasePaymentDetailsDTO.createSerializer()
            27 -> BasePaymentRequestDTO.createSerializer()
            28 -> BasePaymentVerifyRequestDTO.createSerializer()
            else -> mutableStateOf(
                value = false,
                policy = structuralEqualityPolicy()
            )
        }
    }
}
