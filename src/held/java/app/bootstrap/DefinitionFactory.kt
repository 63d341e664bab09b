/*
 * Builds one of fifteen objects, chosen by the caseIndex fixed at construction, from arguments
 * taken from the scope passed to invoke. Each branch calls scope.a once per constructor parameter.
 * Each call passes that parameter's class and nulls in the first two slots, except the AppConfig
 * call, which passes the stored qualifier instead. Kotlin evaluates arguments left to right, so
 * the scope.a calls run in the constructor's parameter order. The factory holds no mutable state:
 * each invoke repeats its calls and returns a newly constructed object typed as Any, which the
 * caller must cast to the type its index yields.
 */
package app.bootstrap

import app.contract.AnalysisRepository
import app.contract.ApiService
import app.contract.AppPreferences
import app.contract.AudioSettings
import app.contract.Contract
import app.contract.ContractSource
import app.core.model.AppConfig
import app.core.model.CrashReportingProvider
import app.core.model.UserIdProvider
import app.core.time.FlowSource
import app.capture2.AudioRecorder
import app.capture2.ConfirmationType
import app.capture2.PhotoCaptureHandler
import app.sytarel.monitor.AnalysisController
import app.sytarel.monitor.AnalysisCoordinator
import app.sytarel.monitor.AudioMonitor
import app.sytarel.monitor.ItemInvalidationMonitor
import app.sytarel.monitor.SytarelMonitor
import app.sytarel.monitor.SytarelStreamMonitor
import app.sytarel.flow.CaptureMonitor
import app.sytarel.flow.SyncJobController
import app.sytarel.violation.CaptureUploader
import app.sytarel.violation.ViolationMonitor
import app.feature.auth.AudioLoggingService
import app.feature.auth.ResourceUploadService
import app.feature.booking.RecordingEventHandler
import app.feature.booking.ViolationFlowBuilder
import app.feature.common.UploadManager
import app.feature.review.SytarelConfigs
import app.feature.review.SytarelManager
import app.feature.session.AudioFile
import app.flow.SytarelStateStore
import analytics3.EventLogger
import engine.SytarelEngine
import engine.ScanHolder
import app.config.ConfigProvider
import app.config.ConfigRepository
import app.config.ConfigSource
import app.config.EventConfig
import app.config.MonitorConfig
import app.settings.SettingsSource
import app.timing.Timekeeper
import app.timing.Timer

// Builds the dependency chosen by caseIndex; only AppConfig is resolved with the qualifier.
class DefinitionFactory(
    private val qualifier: et.b_2?,
    private val caseIndex: Int,
) : Function2<gt.a_2, dt.a_2, Any> {
    /**
     * In every branch AppConfig is the final argument and the only one given this.qualifier. When
     * qualifier is null, that call takes the same form as every other call here.
     */
    override fun invoke(scope: gt.a_2, params: dt.a_2): Any {
        // Each index from 0 to 13 builds a fixed type, and any other value, including a negative
        // one, falls through to SytarelEngine, so an index that is off by one builds the wrong
        // object without any error.
        return when (caseIndex) {
            // Index 0 makes three calls, for ApiService, MonitorConfig and AppConfig, in
            // AudioMonitor's parameter order. Arguments are positional, so any reordering of a
            // constructor's parameters must be mirrored in its branch.
            0 -> {
                AudioMonitor(
                    scope.a<ApiService>(null, null, ApiService::class),
                    scope.a<MonitorConfig>(null, null, MonitorConfig::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 1 passes four arguments: EventLogger, AnalysisRepository, ConfigSource, then
            // AppConfig.
            1 -> {
                AudioLoggingService(
                    scope.a<EventLogger>(null, null, EventLogger::class),
                    scope.a<AnalysisRepository>(null, null, AnalysisRepository::class),
                    scope.a<ConfigSource>(null, null, ConfigSource::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 2 and index 7 pass the same six types in the same order, from ConfigProvider
            // to AppConfig. A change to one of these lists is not carried over to the other.
            2 -> {
                ResourceUploadService(
                    scope.a<ConfigProvider>(null, null, ConfigProvider::class),
                    scope.a<UserIdProvider>(null, null, UserIdProvider::class),
                    scope.a<Contract>(null, null, Contract::class),
                    scope.a<EventLogger>(null, null, EventLogger::class),
                    scope.a<CrashReportingProvider>(null, null, CrashReportingProvider::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 3 has nine parameters, more than any branch except index 13. AudioSettings and
            // SettingsSource are requested here and in no other branch.
            3 -> {
                AnalysisController(
                    scope.a<CrashReportingProvider>(null, null, CrashReportingProvider::class),
                    scope.a<UserIdProvider>(null, null, UserIdProvider::class),
                    scope.a<ConfigSource>(null, null, ConfigSource::class),
                    scope.a<Contract>(null, null, Contract::class),
                    scope.a<AudioSettings>(null, null, AudioSettings::class),
                    scope.a<AnalysisRepository>(null, null, AnalysisRepository::class),
                    scope.a<SettingsSource>(null, null, SettingsSource::class),
                    scope.a<EventLogger>(null, null, EventLogger::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 4 is one of two branches, with index 11, that request a Timer. Timekeeper at
            // index 13 is a separate type.
            4 -> {
                CaptureMonitor(
                    scope.a<Contract>(null, null, Contract::class),
                    scope.a<AnalysisRepository>(null, null, AnalysisRepository::class),
                    scope.a<ConfigSource>(null, null, ConfigSource::class),
                    scope.a<UserIdProvider>(null, null, UserIdProvider::class),
                    scope.a<Timer>(null, null, Timer::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 5 needs only Contract, AnalysisRepository and AppConfig.
            5 -> {
                SyncJobController(
                    scope.a<Contract>(null, null, Contract::class),
                    scope.a<AnalysisRepository>(null, null, AnalysisRepository::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 6 and the fallback branch are the only two that request SytarelStateStore.
            6 -> {
                SytarelStreamMonitor(
                    scope.a<SytarelStateStore>(null, null, SytarelStateStore::class),
                    scope.a<Contract>(null, null, Contract::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 7 matches index 2 argument for argument.
            7 -> {
                UploadManager(
                    scope.a<ConfigProvider>(null, null, ConfigProvider::class),
                    scope.a<UserIdProvider>(null, null, UserIdProvider::class),
                    scope.a<Contract>(null, null, Contract::class),
                    scope.a<EventLogger>(null, null, EventLogger::class),
                    scope.a<CrashReportingProvider>(null, null, CrashReportingProvider::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 8 is the only branch that requests EventConfig and AppPreferences.
            8 -> {
                AnalysisCoordinator(
                    scope.a<ContractSource>(null, null, ContractSource::class),
                    scope.a<EventConfig>(null, null, EventConfig::class),
                    scope.a<AppPreferences>(null, null, AppPreferences::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 9 is the only branch that requests SytarelConfigs.
            9 -> {
                SytarelMonitor(
                    scope.a<ContractSource>(null, null, ContractSource::class),
                    scope.a<SytarelConfigs>(null, null, SytarelConfigs::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 10 is the only branch that requests ConfigRepository, which is a type separate
            // from the ConfigSource and ConfigProvider used elsewhere.
            10 -> {
                ItemInvalidationMonitor(
                    scope.a<AnalysisRepository>(null, null, AnalysisRepository::class),
                    scope.a<ConfigRepository>(null, null, ConfigRepository::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 11 takes seven arguments and is the only branch that requests AudioFile and
            // ConfirmationType.
            11 -> {
                PhotoCaptureHandler(
                    scope.a<Contract>(null, null, Contract::class),
                    scope.a<CrashReportingProvider>(null, null, CrashReportingProvider::class),
                    scope.a<AudioFile>(null, null, AudioFile::class),
                    scope.a<ConfirmationType>(null, null, ConfirmationType::class),
                    scope.a<Timer>(null, null, Timer::class),
                    scope.a<EventLogger>(null, null, EventLogger::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 12 makes three calls: EventLogger, Contract, then AppConfig.
            12 -> {
                ViolationMonitor(
                    scope.a<EventLogger>(null, null, EventLogger::class),
                    scope.a<Contract>(null, null, Contract::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            // Index 13 has ten parameters, the longest list here. It is the only branch that
            // requests AudioRecorder, FlowSource and Timekeeper.
            13 -> {
                CaptureUploader(
                    scope.a<CrashReportingProvider>(null, null, CrashReportingProvider::class),
                    scope.a<AnalysisRepository>(null, null, AnalysisRepository::class),
                    scope.a<Contract>(null, null, Contract::class),
                    scope.a<ContractSource>(null, null, ContractSource::class),
                    scope.a<AudioRecorder>(null, null, AudioRecorder::class),
                    scope.a<ConfigSource>(null, null, ConfigSource::class),
                    scope.a<UserIdProvider>(null, null, UserIdProvider::class),
                    scope.a<FlowSource>(null, null, FlowSource::class),
                    scope.a<Timekeeper>(null, null, Timekeeper::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }

            else -> {
                // The fallback builds SytarelEngine from eight calls. ViolationFlowBuilder,
                // RecordingEventHandler, SytarelManager and ScanHolder are requested only here.
                SytarelEngine(
                    scope.a<ViolationFlowBuilder>(null, null, ViolationFlowBuilder::class),
                    scope.a<RecordingEventHandler>(null, null, RecordingEventHandler::class),
                    scope.a<SytarelManager>(null, null, SytarelManager::class),
                    scope.a<AnalysisRepository>(null, null, AnalysisRepository::class),
                    scope.a<ContractSource>(null, null, ContractSource::class),
                    scope.a<SytarelStateStore>(null, null, SytarelStateStore::class),
                    scope.a<ScanHolder>(null, null, ScanHolder::class),
                    scope.a<AppConfig>(this.qualifier, null, AppConfig::class)
                )
            }
        }
    }
}
