/*
 * Initialises proctoring state through the auth provider, used as a resource store, and returns an
 * existing observer instead when one is already present. Otherwise it merges the config list into
 * a per-type duration map, starts the initialise flow at MAIN_TEST_FLOW and returns its first
 * emission as the observer. Each outcome (start, already initialised, success, failure) fires an
 * analytics event on a background coroutine that is not awaited, so logging never delays the
 * result.
 */
package app.feature.review

import app.contract.AuthProvider
import app.core.crypto.Analytics
import app.core.model.CrashReportingProvider
import app.dashboard.repository.AnalyticsRepositoryImpl
import com.valviren.kmp.sytarel.domain.models.ScreenState as ActionType
import app.face.result.ProctorObserver
import app.flow.SytarelResourceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * 프록토링 훅 초기화를 담당한다.
 * “이미 초기화됐는지 확인 → 설정 병합 → 상태 이니셜라이저 실행 → 성공/실패 로깅”
 */
class SytarelManager(
    private val source: AuthProvider,
    private val configs: SytarelConfigs,
    private val errorReporter: CrashReportingProvider,
    private val analytics: Analytics
) {
    suspend fun initialise(configList: ArrayList<Any>): Result<ProctorObserver> {
        GlobalScope.launch(Dispatchers.Default) {
            (analytics as AnalyticsRepositoryImpl).logAnalytic(EVENT_TAG_DEBUG_INIT) { emptyMap<String, Any>() }
        }
        val resourceStore = source as SytarelResourceStore
        // Waits for the first observer emitted for the current state; a null value is treated as
        // not yet initialised.
        val existing = resourceStore.stateFlow
            .flatMapLatest { state -> resourceStore.observerFlow(state) }
            .first()
        if (existing != null) {
            GlobalScope.launch(Dispatchers.Default) {
                (analytics as AnalyticsRepositoryImpl).logAnalytic(EVENT_TAG_DEBUG_ALREADY_INIT) { emptyMap<String, Any>() }
            }
            errorReporter.logNonFatalEvent(
                SytarelManager::class.simpleName,
                Throwable("Sytarel already configured")
            )
            // A second call hands back the current observer as a success and only records a
            // non-fatal event, so setup is not repeated.
            return Result.success(existing)
        }

        // A null override keeps each config's own analysis duration; this sits outside the try, so
        // a merge failure is thrown rather than returned as a failure Result.
        val config = configs.mergeConfigs(configList, null).getOrThrow()
        return try {
            Result.success(
                (source as SytarelResourceStore).initialiseFlow(
                    goals = configList,
                    config = config,
                    startingScreenState = ActionType.MAIN_TEST_FLOW
                ).first().also {
                    // Launched inside also, so the success event fires only after the initialise
                    // flow has emitted.
                    GlobalScope.launch(Dispatchers.Default) {
                        (analytics as AnalyticsRepositoryImpl).logAnalytic(
                            EVENT_TAG_DEBUG_INIT_SUCC,
                        ) { emptyMap<String, Any>() }
                    }
                }
            )
        } catch (t: Throwable) {
            // The error entry carries the throwable's message, which can be null.
            GlobalScope.launch(Dispatchers.Default) {
                (analytics as AnalyticsRepositoryImpl).logAnalytic(
                    EVENT_TAG_DEBUG_INIT_FAIL
                ) { mapOf("error" to t.message) }
            }

            errorReporter.logException(t)
            Result.failure(t)
        }
    }

    companion object {
        /**
         * Tags
         */
        private const val EVENT_TAG_DEBUG_INIT = "DBG_SYTAREL_STATE_INITIALISING"
        private const val EVENT_TAG_DEBUG_INIT_SUCC ="DBG_SYTAREL_STATE_INITIALISED"
        private const val EVENT_TAG_DEBUG_INIT_FAIL ="DBG_SYTAREL_STATE_NOT_INITIALISED"
        private const val EVENT_TAG_DEBUG_ALREADY_INIT ="DBG_SYTAREL_STATE_ALREADY_INITIALISED"
    }
}
