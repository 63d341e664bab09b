/*
 * Builds one dependency per call of a single two-argument function, choosing what to construct by
 * the fixed index given at creation. Most branches cast first to gt.a_2 and call scope.a once per
 * constructor argument, passing that argument's class and, in one branch, a qualifier. Each result
 * is cast to that class, so a null or wrongly typed first argument, or a mismatched result, throws
 * a cast error. Branch 9 reads its values from second instead, branch 17 converts an
 * AudioPlayerState passed as second, and several branches use neither argument.
 */
package scoredisplay

import android.content.Context

import androidx.savedstate.SavedStateRegistryOwner

import app.flow.sittings.FlowType
import app.audio.AudioPlayerState
import app.binding3.R
import app.config.ConfigSource
import app.config5.SensorRegistry
import app.connect.ConnectCodeStore
import app.contract.AnalysisRepository
import app.contract.ContractDataSource
import app.contract.ContractSource
import app.core.crypto.Analytics
import app.core.model.AppConfig
import app.core.model.CrashReportingProvider
import app.core.model.ProctorScope
import app.core.model.QualifierKeys
import app.core.model.SessionStore
import app.core.model.UserIdProvider
import app.core.time.FlowSource
import app.country.ContextHolder
import app.display2.ScreenRecordingDetector
import app.feature.auth.AudioConfigProvider
import app.feature.auth.AuthFeature
import app.feature.auth.AuthSettings
import app.feature.exam.ExamFlowHolder
import app.feature.preflight.PreflightFlowHandler
import app.feature.preflight.PreflightViewModel
import app.filecache.FileCache
import app.flow.CoroutineScopeRunner
import app.flow.SytarelResourceStore
import app.flow.SytarelStateStore
import app.sytarel.flow.PhotoResourceSource
import app.sytarel.state2.SytarelController
import app.sytarel.ui.AssessmentViewModelFactory
import app.recording.flow.RecordingStore
import app.recording.storage.RecordingFileStore
import app.settings.FormEventProcessor
import app.settings.SettingsRepository
import app.settings.SettingsSource
import apiclient.ApiService
import analytics3.EventLogger
import assessment.retake.RetakePermissionChecker
import flow.fetch.FetchRetakeHandler
import retake.RetakePermissionsService
import serialization.AnalyticsClient

import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.score.interactors.ScoreDisplayInteractor
import com.valviren.mpp.domain.score.interactors.ScoreDisplayInteractorImpl
import com.valviren.mpp.domain.score.usecases.GetScoreDisplayUseCase
import com.valviren.mpp.domain.score.usecases.GetScoreDisplayUseCaseImpl

import kotlinx.serialization.json.Json

import app.util4.D
import sj.i

/**
 * Definition bodies selected by [index]. Most take a scope and its parameters; index 17 is the
 * save step of the audio player state saver.
 */
class DefinitionIndex(private val index : Int) : Function2<Any?, Any?, Any?> {
	/**
	 * Calls a constructor for every index except 3 and 17.
	 */
	override fun invoke(first: Any?, second: Any?): Any? {
		when(this.index) {
			0 -> {
				val scope = first as gt.a_2
				// GetScoreDisplayUseCaseImpl needs only the sittings repository. Branch 1 asks for
				// the use case by its interface type GetScoreDisplayUseCase, not by this Impl
				// class.
				return GetScoreDisplayUseCaseImpl(scope.a(null, null, SittingsRepository::class) as SittingsRepository) as Any
			}
			1 -> {
				val scope = first as gt.a_2
				return ScoreDisplayInteractorImpl(scope.a(null, null, GetScoreDisplayUseCase::class) as GetScoreDisplayUseCase) as Any
			}
			2 -> {
				val scope = first as gt.a_2
				// The message text is read once here from the resources of what scope.i() returns,
				// and then held as a plain String. A config that is already built does not see
				// later resource changes.
				return ScoreDisplayConfig(scope.i().resources.getString(R.string.score_display_connect_message)) as Any
			}
			3 -> {
				val provider = ScoreSectionConfigs.provider
				// Same type check as the generic lookup; it only knows the interactor.
				if (ScoreDisplayInteractor::class != ScoreDisplayInteractor::class) {
					throw Throwable("Unknown class requesed")
				}
				// Ignores both arguments and returns whatever ScoreSectionConfigs.interactor
				// holds, cast to the interactor interface, instead of constructing one.
				return ScoreSectionConfigs.interactor as ScoreDisplayInteractor
			}
			4 -> {
				val scope = first as gt.a_2
				// This is the same construction as branch 2. Data-class equality compares only the
				// one message string, so both indices yield equal ScoreDisplayConfig values.
				return ScoreDisplayConfig(scope.i().resources.getString(R.string.score_display_connect_message)) as Any
			}
			5 -> {
				val scope = first as gt.a_2
				// AppConfig is the only dependency here requested with a qualifier, built from the
				// SytarelScope key.
				return SytarelResourceStore(scope.a(null, null, SytarelController::class) as SytarelController, scope.a(null, null, SettingsSource::class) as SettingsSource, scope.a(D(QualifierKeys.SytarelScope.value), null, AppConfig::class) as AppConfig) as Any
			}
			// Index 6 builds the imported app.flow SytarelStateStore with no arguments. Index 7
			// builds the app.sytarel.state2 class of the same simple name, which is why that one
			// is written fully qualified.
			6 -> return SytarelStateStore() as Any
			7 -> {
				val scope = first as gt.a_2
				// FileCache is created here on each call rather than requested from the scope, so
				// every store built by this branch gets its own cache instance.
				return app.sytarel.state2.SytarelStateStore(scope.a(null, null, UserIdProvider::class) as UserIdProvider, scope.a(null, null, ConnectCodeStore::class) as ConnectCodeStore, scope.a(null, null, CrashReportingProvider::class) as CrashReportingProvider, FileCache(), scope.a(null, null, Json::class) as Json) as Any
			}
			8 -> {
				val scope = first as gt.a_2
				return AnalyticsClient(scope.a(null, null, Json::class) as Json) as Any
			}
			9 -> {
				// This branch ignores first. Argument 0 must be the SavedStateRegistryOwner and
				// argument 1 the FlowType. The factory constructor takes them in the opposite
				// order, flow type first.
				val parametersHolder = second as dt.a_2
				val owner = parametersHolder.a(0, SavedStateRegistryOwner::class) as SavedStateRegistryOwner
				val flowType = parametersHolder.a(1, FlowType::class) as FlowType
				return AssessmentViewModelFactory(flowType, owner) as Any
			}
			10 -> {
				val scope = first as gt.a_2
				return SensorRegistry(scope.a(null, null, Context::class) as Context, scope.a(null, null, CrashReportingProvider::class) as CrashReportingProvider) as Any
			}
			11 -> {
				val scope = first as gt.a_2
				// ContextHolder wraps the value of scope.i() directly; branches 2 and 4 read their
				// resources from this same value.
				return ContextHolder(scope.i()) as Any
			}
			12 -> {
				val scope = first as gt.a_2
				// The constructors of branches 12 to 16 chain: the handler asks for a
				// RetakePermissionChecker, the checker for a RecordingStore, the store for a
				// RecordingFileStore, and that for a RetakePermissionsService. The service finally
				// needs a SessionStore and an ApiService.
				return FetchRetakeHandler(scope.a(null, null, RetakePermissionChecker::class) as RetakePermissionChecker) as Any
			}
			13 -> {
				val scope = first as gt.a_2
				return RetakePermissionChecker(scope.a(null, null, UserIdProvider::class) as UserIdProvider, scope.a(null, null, RecordingStore::class) as RecordingStore, scope.a(null, null, Analytics::class) as Analytics) as Any
			}
			14 -> {
				val scope = first as gt.a_2
				return RecordingStore(scope.a(null, null, RecordingFileStore::class) as RecordingFileStore) as Any
			}
			15 -> {
				val scope = first as gt.a_2
				return RecordingFileStore(scope.a(null, null, RetakePermissionsService::class) as RetakePermissionsService) as Any
			}
			16 -> {
				val scope = first as gt.a_2
				return RetakePermissionsService(scope.a(null, null, SessionStore::class) as SessionStore, scope.a(null, null, ApiService::class) as ApiService) as Any
			}
			// Unlike the other scope branches, this one ignores first and reads only second,
			// casting it to AudioPlayerState.
			17 -> return (second as AudioPlayerState).toSaveable()
			18 -> return ScreenRecordingDetector() as Any
			19 -> {
				val scope = first as gt.a_2
				return CoroutineScopeRunner(scope.a(null, null, ContractDataSource::class) as ContractDataSource) as Any
			}
			20 -> return AuthSettings(0) as Any
			21 -> {
				val scope = first as gt.a_2
				scope.a(null, null, ContractDataSource::class) as ContractDataSource
				return SettingsRepository() as Any
			}
			22 -> {
				val scope = first as gt.a_2
				// The FormEventProcessor requested here is the type branch 23 builds from four
				// requested dependencies, one of them the EventLogger that branch 27 builds.
				return PreflightViewModel(scope.a(null, null, FormEventProcessor::class) as FormEventProcessor) as Any
			}
			23 -> {
				val scope = first as gt.a_2
				return FormEventProcessor(scope.a(null, null, EventLogger::class) as EventLogger, scope.a(null, null, ContractSource::class) as ContractSource, scope.a(null, null, AnalysisRepository::class) as AnalysisRepository, scope.a(null, null, ConfigSource::class) as ConfigSource) as Any
			}
			24 -> {
				val scope = first as gt.a_2
				return SettingsSource(scope.a(null, null, AudioConfigProvider::class) as AudioConfigProvider) as Any
			}
			25 -> {
				val scope = first as gt.a_2
				return ProctorScope(scope.a(null, null, CrashReportingProvider::class) as CrashReportingProvider) as Any
			}
			26 -> return AuthFeature() as Any
			27 -> {
				val scope = first as gt.a_2
				return EventLogger(scope.a(null, null, Analytics::class) as Analytics) as Any
			}
			28 -> {
				val scope = first as gt.a_2
				return PhotoResourceSource(scope.a(null, null, FlowSource::class) as FlowSource) as Any
			}
			else -> {
				val scope = first as gt.a_2
				// This branch is reached by index 29 and by any other value not matched above,
				// such as 30 or -1. All of these yield a PreflightFlowHandler.
				return PreflightFlowHandler(scope.a(null, null, ExamFlowHolder::class) as ExamFlowHolder) as Any
			}
		}
	}
}
