package app.di.modules

import analytics.appcenter.AppCenterLogger
import analytics.events.AnalyticsLogger
import analytics.facebook.FacebookEventForwarder
import analytics3.EventLogger
import analytics4.AnalyticsTracker
import app.config.AnalyticsDefinitions
import app.config3.AnalyticsLoggerDefinitions
import app.core.crypto.Analytics
import app.manifest.AnalyticsDataSource
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.analytics.repository.PerformanceRepository
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAnswerLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAnswerLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAssessmentLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAssessmentLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAssetDownloaderLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAssetDownloaderLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAttributionLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDashboardLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDashboardOffersLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDeleteAccountLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsForcedUpgradeLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsInstallReferrerLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsLoginLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsOnBoardingLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsProfilingLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseSelectionLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsScoreLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsScreenViewLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsShareLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsTalveNexLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsUpfrontOffersLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsVoucherLogger
import com.valviren.mpp.domain.core.repositories.AttributionDataProvider
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.binds
import performance.PerformanceTraces

/**
 * The module bodies of the analytics trackers (case 18) and of the analytics loggers (case 19) of
 * [ModuleDefinitionLambda], with the definitions whose classes are built; the merged class calls them
 * and keeps the definitions that still wait on held classes. Each definition is in the root scope with
 * no qualifier.
 */
@Suppress("UNCHECKED_CAST")
class AnalyticsModuleDefinitions(@JvmField val caseIndex: Int) : (Module) -> Unit {
    override fun invoke(p1: Module) {
        when (caseIndex) {
            18 -> {
                val module = p1
                // A single; with createdAtStart false it is not built until first requested.
                module.single(definition = AnalyticsDefinitions(22) as Definition<AnalyticsTracker>)
                module.single(definition = AnalyticsDefinitions(23) as Definition<FacebookEventForwarder>)
            }

            else -> {
                val module = p1
                // Factories: every lookup builds a new instance.
                module.factory(definition = AnalyticsLoggerDefinitions(6) as Definition<AttributionDataProvider>)
                module.factory(definition = AnalyticsDefinitions(29) as Definition<AnalyticsDataSource>)
                module.factory(definition = AnalyticsLoggerDefinitions(1) as Definition<AnalyticsLoginLogger>)
                module.factory(definition = AnalyticsLoggerDefinitions(2) as Definition<AnalyticsShareLogger>)
                module.factory(definition = AnalyticsLoggerDefinitions(3) as Definition<AnalyticsScoreLogger>)
                module.factory(definition = AnalyticsLoggerDefinitions(4) as Definition<AnalyticsProfilingLogger>)
                module.factory(definition = AnalyticsLoggerDefinitions(5) as Definition<AnalyticsTalveNexLogger>)
                module.factory(definition = AnalyticsLoggerDefinitions(7) as Definition<AnalyticsOnBoardingLogger>)
                module.factory(definition = AnalyticsLoggerDefinitions(8) as Definition<AnalyticsUpfrontOffersLogger>)
                module.factory(definition = AnalyticsLoggerDefinitions(9) as Definition<AnalyticsDashboardOffersLogger>)
                module.factory(definition = AnalyticsLoggerDefinitions(10) as Definition<AnalyticsAttributionLogger>)
                module.factory(definition = AnalyticsLoggerDefinitions(11) as Definition<AnalyticsScreenViewLogger>)
                module.factory(definition = AnalyticsLoggerDefinitions(12) as Definition<AnalyticsForcedUpgradeLogger>)
                module.factory(definition = AnalyticsLoggerDefinitions(13) as Definition<AnalyticsDeleteAccountLogger>)
                module.factory(definition = AnalyticsDefinitions(24) as Definition<AnalyticsInstallReferrerLogger>)
                module.factory(definition = AnalyticsDefinitions(25) as Definition<AnalyticsDashboardLogger>)
                // The performance traces (a stand-in for the monitoring service) that the test's end stops.
                module.single<PerformanceRepository> { PerformanceTraces() }
                // The App Center logger under the type that the repository resolves it by.
                module.single(definition = AnalyticsDefinitions(27) as Definition<AppCenterLogger>)
                // A factory, not a single, yet the Analytics type is mapped onto it too, so each
                // Analytics lookup also gets a fresh instance.
                module.factory(definition = AnalyticsDefinitions(28) as Definition<AnalyticsRepository>) binds arrayOf(Analytics::class)
                // One implementation serves the three purchase logger interfaces.
                module.factory(definition = AnalyticsLoggerDefinitions(0) as Definition<AnalyticsPurchaseLoggerImpl>) binds arrayOf(AnalyticsPurchaseLogger::class, AnalyticsPurchaseSelectionLogger::class, AnalyticsVoucherLogger::class)
                // The sign-in's event logger (app/download/ActionFunction's case 2 lists it), which the
                // sign-in repository that the remote services take as their SessionStore resolves.
                module.factory { AnalyticsLogger(get()) }
                // The test's start, end and exit events, over the language test's sitting (its AssessmentRepository).
                module.factory<AnalyticsAssessmentLogger> { AnalyticsAssessmentLoggerImpl(get(), get()) }
                // The item templates' answers (TST_ANSWER).
                module.factory<AnalyticsAnswerLogger> { AnalyticsAnswerLoggerImpl(get()) }
                // The listening assets' download events, over the same sitting.
                module.factory<AnalyticsAssetDownloaderLogger> { AnalyticsAssetDownloaderLoggerImpl(get(), get()) }
                // The proctoring events' logger (the face checks, the captured and uploaded photos and audio).
                module.factory { EventLogger(get()) }
            }
        }
    }
}
