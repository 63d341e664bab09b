/*
 * Builds one of many app objects for Koin, with the integer given at construction choosing which
 * branch each call runs. Most branches resolve constructor arguments by inferred type from the
 * scope. A few look up an explicit type first and pass it through let, and one hands the scope
 * itself to a nested object. Selectors 0 to 28 map to fixed classes, and any other value builds
 * UserDetailsUpdater. Koin throws when a requested type has no definition in the scope.
 */
package app.bootstrap

import app.di2.LazyAssetLoader
import app.di3.ConnectConfig
import app.feature.auth.AudioRecordingConfigProvider
import app.feature.booking.LoggerSupplier
import app.feature.booking.RuleFlowFactory
import app.feature.exam.FlowHolderB
import app.feature.exam.FlowPair
import app.feature.help.TalveNexConfig
import app.feature.history.TokenRequester
import app.feature.invoice.CurrentItemFlowMapper
import app.feature.learning.ImageAnalysedMonitor
import app.feature.listening.ActivityLifecycleTracker
import app.feature.notification.CachedRepositoryWrapper
import app.feature.notification.ContextualRepositoryWrapper
import app.feature.speaking.CorrectViolationRunner
import app.feature.support.ConnectInfoFetcher
import app.feature.catalog.ConnectCodeRepository
import app.camera3.CameraFeatureResolver
import app.connect.ConnectEventLogger
import app.connect.ConnectFlowLauncher
import app.connectcode2.ConnectCodeValidator
import app.continuation.ActivateCodeUseCaseFactory
import app.continuation.ActivateConnectCodeUseCase
import app.continuation.CheckoutSource
import app.continuation.ConnectCodeRepositoryImpl
import app.continuation.SetCodeActiveUseCase
import app.continuation.UserDetailsUpdater
import app.connect.ConnectLoggerHolder
import com.valviren.mpp.domain.core.usecases.GetSecurityModeUseCaseImpl
import com.valviren.mpp.domain.talvenex.interactors.PFCContainerInteractorImpl
import engine.ScanHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FeatureDefinitionsFactory(private val sid: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (sid) {
        // The fourth argument is not looked up: a LazyAssetLoader is created on the spot with the
        // scope this factory was invoked with and a fixed integer.
        0 -> RuleFlowFactory(
            p1.get(),
            p1.get(),
            p1.get(),
            LazyAssetLoader(p1, 1),
            p1.get(),
            p1.get(),
        )
        1 -> FlowPair(p1.get(), p1.get())
        2 -> FlowHolderB(p1.get())
        // Built through the class's create function from one resolved argument, while selector 4
        // calls its constructor directly.
        3 -> AudioRecordingConfigProvider.create(p1.get())
        4 -> AudioRecordingConfigProvider(p1.get())
        5 -> ScanHolder(p1.get())
        6 -> CurrentItemFlowMapper(p1.get())
        7 -> LoggerSupplier()
        8 -> ImageAnalysedMonitor(p1.get())
        9 -> ActivityLifecycleTracker()
        10 -> CorrectViolationRunner(p1.get())
        11 -> PFCContainerInteractorImpl(p1.get(), p1.get())
        12 -> GetSecurityModeUseCaseImpl(p1.get(), p1.get(), p1.get())
        13 -> CachedRepositoryWrapper(p1.get())
        14 -> ContextualRepositoryWrapper(p1.get())
        15 -> TalveNexConfig()
        // The resolved source is fetched but not passed on.
        16 -> p1.get<CheckoutSource>().let { CameraFeatureResolver(0) }
        // The explicit type argument makes the lookup by CheckoutSource, whatever parameter type
        // ConnectInfoFetcher declares.
        17 -> p1.get<CheckoutSource>()
            .let { ConnectInfoFetcher(it) }
        18 -> SetCodeActiveUseCase(p1.get())
        19 -> ActivateConnectCodeUseCase(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
        )
        20 -> ActivateCodeUseCaseFactory(p1.get(), p1.get())
        21 -> ConnectConfig()
        22 -> ConnectCodeRepository(p1.get(), p1.get())
        23 -> ConnectCodeValidator(p1.get(), p1.get())
        // Looks up ConnectCodeValidator, the type selector 23 constructs, and passes that instance
        // to TokenRequester.
        24 -> p1.get<ConnectCodeValidator>()
            .let { TokenRequester(it) }
        25 -> ConnectCodeRepositoryImpl(p1.get(), p1.get())
        26 -> ConnectEventLogger(p1.get())
        // Same pattern as selector 24: the logger type built by selector 26 is resolved and handed
        // to ConnectFlowLauncher.
        27 -> p1.get<ConnectEventLogger>()
            .let { ConnectFlowLauncher(it) }
        28 -> ConnectLoggerHolder(p1.get())
        else -> UserDetailsUpdater(p1.get(), p1.get())
    }
}
