package app.feature.review

import com.valviren.kmp.sytarel.domain.models.HistoricalAnalysisIdentifier as ViolationType
import features.FaceViolationFeatureGroup as EventLog
import features.HistoricalAnalysisConfiguration as FaceViolationReport
import kotlin.time.Duration

/**
 * 프록토링 설정들을 위반 유형별 시간 예산 맵으로 병합한다.
 * 리스트에서 [EventLog]와 [FaceViolationReport] 을 추출하고, 각 위반 유형별 시간 예산을 계산한다.
 */
class SytarelConfigs {

    /**
     * @param configs merged list (EventLog, FaceViolationReport, and other configs)
     * @param durationOverride if non-null, overrides violation duration for all types
     * @return 위반 유형별 시간 예산이 포함된 맵
     */
    fun mergeConfigs(configs: List<Any?>, durationOverride: Duration?): Result<Map<ViolationType, Duration>> {
        val gates = configs
            .filterIsInstance<EventLog>()
            .map { it.getAll() }
            .flatten()
            .filterIsInstance<FaceViolationReport>()

        // Event-log entries come after face reports, so the later put wins when both share a
        // violation type.
        val violations = configs

            .filterIsInstance<FaceViolationReport>()

            .plus(gates)

        val merged = buildMap {

            violations
                .forEach { config ->

                    val type = config.identifier

                    // A non-null override gives every type the same duration. Null keeps each
                    // config's own durationMillis.
                    val duration = durationOverride ?: config.analysisDuration()
                    put(type, duration)
                }
        }

        // This always succeeds. An empty or unmatched list gives an empty map.
        return Result.success(merged)
    }
}
