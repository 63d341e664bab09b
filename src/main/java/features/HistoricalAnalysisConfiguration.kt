package features

import com.valviren.kmp.sytarel.domain.models.HistoricalAnalysisIdentifier
import kotlin.time.Duration

/**
 * A configuration whose analysis looks back over a window of past results.
 */
interface HistoricalAnalysisConfiguration {
    val identifier: HistoricalAnalysisIdentifier

    fun analysisDuration(): Duration
}
