/*
 * Builds one of many app objects for Koin, with the integer fixed at construction choosing which
 * constructor each call runs. Every argument is pulled from the given scope with get(), whose type
 * is inferred from the constructor parameter. Each such dependency must be defined in that scope,
 * or Koin throws during resolution. Selectors 0 to 28 each map to one class, and any other value
 * builds ExamSessionManager. The factory keeps no state beyond its selector.
 */
package app.bootstrap

import app.capture2.AudioRecorder
import app.capture2.CaptureConfig
import app.capture2.CaptureHolder
import app.capture2.CaptureResultPair
import app.core.format.DateFormatter
import app.capture2.FlowRouter
import app.feature.booking.RecordingEventHandler
import app.feature.booking.ViolationFlowBuilder
import app.feature.exam.ExamSessionManager
import app.feature.exam.FlowHolderA
import app.feature.preflight.ApiHelper
import app.feature.preflight.ConfigFetchUseCase
import app.feature.preflight.ListSyncUseCase
import app.feature.preflight.PreflightPolicy
import app.feature.preflight.PreflightResolver
import app.feature.preflight.SettingsFlowRepository
import app.feature.preflight.SingleSyncUseCase
import app.feature.report.ReportGenerator
import app.feature.result.ResultHolder
import app.feature.review.SytarelConfigs
import app.feature.review.SytarelManager
import app.feature.review.ReviewStore
import app.feature.session.FaceDetectionAnalyzer
import app.feature.session.SessionController
import app.feature.session.SessionPolicy
import app.feature.test.SytarelDataClearer
import app.feature.test.TestRepository
import app.feature.test.ViolationConsumer
import app.feature.writing.AppLifecycleObserver
import app.feature.writing.CurrentItemFlowSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements the Koin definition function type directly, so one instance per selector can serve as
 * a definition body.
 */
internal class CoreDefinitionsFactory(private val sid: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (sid) {
        // Five separate type-inferred lookups, taken in the constructor's parameter order.
        0 -> SettingsFlowRepository(p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
        1 -> RecordingEventHandler(p1.get(), p1.get())
        // The resolved formatter is fetched but not passed on.
        2 -> p1.get<DateFormatter>().let { ApiHelper(0) }
        3 -> ConfigFetchUseCase(p1.get(), p1.get())
        4 -> ListSyncUseCase(p1.get(), p1.get())
        5 -> SingleSyncUseCase(p1.get())
        // Builds the writing package's class, while selector 26 builds a different class with the
        // same simple name.
        6 -> AppLifecycleObserver()
        7 -> PreflightResolver(p1.get())
        8 -> PreflightPolicy(p1.get())
        9 -> ViolationFlowBuilder(p1.get(), p1.get(), p1.get(), p1.get())
        10 -> FaceDetectionAnalyzer()
        11 -> FlowHolderA(p1.get())
        12 -> SessionPolicy(p1.get())
        13 -> SessionController(p1.get())
        14 -> ReportGenerator()
        15 -> CurrentItemFlowSource(p1.get())
        16 -> AudioRecorder()
        17 -> CaptureResultPair(p1.get(), p1.get())
        18 -> CaptureConfig()
        19 -> FlowRouter()
        20 -> CaptureHolder(p1.get())
        21 -> SytarelDataClearer(p1.get())
        22 -> ViolationConsumer(p1.get(), p1.get())
        23 -> TestRepository(p1.get())
        24 -> SytarelConfigs()
        25 -> SytarelManager(p1.get(), p1.get(), p1.get(), p1.get())
        // Fully qualified because the simple name AppLifecycleObserver already refers to the class
        // imported from the writing package.
        26 -> app.feature.invoice.AppLifecycleObserver()
        // Needs nothing from the scope and is built from a literal argument.
        27 -> ReviewStore(0)
        28 -> ResultHolder(p1.get())
        else -> ExamSessionManager(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
        )
    }
}
