package app.sytarel.violation

import android.widget.ProgressBar
import apiclient.ApiClient
import apiclient.ApiService
import apiclient.ItemAssetSource
import app.auth.TokenStore
import app.certificate.images.CertificateImageTypeUseCaseHolder
import app.certificate2.CertificateGenerationConfig
import app.config.RemoteConfigStore
import app.core.model.SessionStore
import app.di.AppDefinitions
import app.di.SytarelDefinitions
import app.di.commonModule
import app.events2.DashboardEvent
import app.face.result.ProctorActionProvider
import app.sytarel.camera.CameraFrameSource
import app.sytarel.rules.SytarelRulesProvider
import app.sytarel.session.SytarelSession
import app.sytarel.session.SytarelSessionImpl
import app.sytarel.session.SytarelSessionStarter
import app.sytarel.session.SytarelSessionStore
import app.sytarel.session.SytarelSessionTracker
import app.sytarel.upload.ViolationPhotoUploader
import app.progressbutton.ProgressButtonState
import app.results.ResultsRepository
import app.results.ResultsService
import app.user.UserRepository
import com.valviren.mpp.domain.certificatestore.interactors.CertificateGenerationInteractor
import com.valviren.mpp.domain.certificatestore.interactors.CertificatePresentationInteractor
import com.valviren.mpp.domain.certificatestore.interactors.CertificateStoreInteractor
import com.valviren.mpp.domain.certificatestore.models.ProductPriceOption
import com.valviren.mpp.domain.certificatestore.models.getDisplayPrice
import com.valviren.mpp.domain.certificatestore.usecases.CertificateGenerationUseCase
import com.valviren.mpp.domain.certificatestore.usecases.CertificateStoreUseCase
import com.valviren.mpp.domain.certificatestore.usecases.GetLinkedinCertDataUseCase
import com.valviren.mpp.domain.dashboard.uimodels.CertificateRedirectBehaviour
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import org.koin.core.context.GlobalContext
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Shared single-argument lambda bodies; [kind] selects the one that [invoke] runs.
 */
class ConfigLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any ItemAssetSource passed here is ignored; this always builds the kind 25 lambda, the Json
     * configurator.
     */
    constructor(assetSource: ItemAssetSource) : this(25)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as List<*>).size
            1 -> (p1 as ProctorActionProvider).javaClass.kotlin.simpleName.toString()
            2 -> {
                (p1 as ProductPriceOption).oldPriceData?.let { p1.getDisplayPrice(it.displayValue) } ?: ""
            }
            3 -> (p1 as ProductPriceOption).oldPriceData?.offerText
            4 -> (p1 as ProductPriceOption).getDisplayPrice()
            5 -> {
                (p1 as JsonBuilder).ignoreUnknownKeys = true
                Unit
            }
            6, 7, 8 -> {
                p1 as CertificateRedirectBehaviour
                Unit
            }
            9 -> (p1 as Sequence<*>).iterator()
            10 -> p1
            11 -> (p1 as Iterable<*>).iterator()
            12 -> ProgressBar::class.java.isInstance(p1)
            13 -> p1 == null
            14 -> !(p1 as ProgressButtonState).isProcessing
            15 -> {
                val module = p1 as Module
                module.factory(definition = SytarelDefinitions(23) as Definition<SytarelSessionImpl>) bind SytarelSession::class
                module.factory(definition = SytarelDefinitions(24) as Definition<CameraFrameSource>)
                module.factory(definition = SytarelDefinitions(25) as Definition<SytarelSessionStarter>)
                module.factory(definition = SytarelDefinitions(26) as Definition<ViolationPhotoUploader>)
                module.factory(definition = SytarelDefinitions(27) as Definition<SytarelSessionStore>)
                module.factory(definition = SytarelDefinitions(28) as Definition<SytarelSessionTracker>)
                module.factory(definition = SytarelDefinitions(29) as Definition<SytarelRulesProvider>)
                Unit
            }
            16 -> (p1 as CoroutineContext.Element) as? CoroutineDispatcher
            17 -> (p1 as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
            18 -> DebugProbesImpl.b(p1 as DebugProbesImpl.CoroutineOwner<*>)
            19 -> {
                p1 as Int
                Unit
            }
            20 -> {
                val module = p1 as Module
                module.includes(commonModule)
                module.single(definition = AppDefinitions(6) as Definition<RemoteConfigStore>)
                module.factory(definition = AppDefinitions(7) as Definition<ApiService>)
                module.single(definition = AppDefinitions(8) as Definition<SessionStore>)
                module.single(definition = AppDefinitions(9) as Definition<TokenStore>)
                module.single(definition = AppDefinitions(10) as Definition<UserRepository>)
                module.factory(definition = AppDefinitions(11) as Definition<ResultsRepository>)
                module.factory(definition = AppDefinitions(12) as Definition<ResultsService>)
                Unit
            }
            21 -> {
                val module = p1 as Module
                module.single(definition = AppDefinitions(13) as Definition<Json>)
                module.single(definition = AppDefinitions(14) as Definition<ApiClient>)
                Unit
            }
            22, 23, 24 -> {
                p1 as DashboardEvent
                Unit
            }
            25 -> JsonSetup()(p1 as JsonBuilder)
            // Element names and order fix the descriptor's indices 0 to 5, which serialize and
            // deserialize code address by position.
            26 -> (p1 as ClassSerialDescriptorBuilder).run {
                element("x", Float.serializer().descriptor)
                element("y", Float.serializer().descriptor)
                element("width", Int.serializer().descriptor)
                element("height", Int.serializer().descriptor)
                element("enable", Boolean.serializer().descriptor)
                element("cameraCheck", Boolean.serializer().descriptor)
            }
            // Integer division truncates, for example 7 gives 3 and -7 gives -3.
            27, 28 -> (p1 as Int) / 2
            else -> {
                // Any kind not listed above, including negative values, lands here and needs a
                // Module argument.
                val module = p1 as Module
                module.factory(definition = AppDefinitions(16) as Definition<CertificateGenerationInteractor>)
                module.factory(definition = AppDefinitions(17) as Definition<CertificateStoreInteractor>)
                module.factory(definition = AppDefinitions(18) as Definition<CertificatePresentationInteractor>)
                module.factory(definition = AppDefinitions(19) as Definition<CertificateImageTypeUseCaseHolder>)
                module.factory(definition = AppDefinitions(20) as Definition<CertificateGenerationUseCase>)
                module.factory(definition = AppDefinitions(21) as Definition<GetLinkedinCertDataUseCase>)
                module.factory(definition = AppDefinitions(22) as Definition<CertificateStoreUseCase>)
                module.factory(definition = AppDefinitions(23) as Definition<CertificateGenerationConfig>)
                Unit
            }
        }
    }
}
