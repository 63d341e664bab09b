package performance

import android.os.SystemClock
import android.util.Log
import com.valviren.mpp.domain.analytics.models.PerformanceTag
import com.valviren.mpp.domain.analytics.repository.PerformanceRepository

/**
 * Stands in for the performance monitoring service's traces (a hosted performance SDK, which no
 * registry serves): a trace runs from its tag's start to its stop, and the stop logs its duration.
 * A stop with no started trace logs nothing.
 */
class PerformanceTraces : PerformanceRepository {
    private val started = mutableMapOf<PerformanceTag, Long>()

    override suspend fun startMonitoring(tag: PerformanceTag) {
        synchronized(this) { started[tag] = SystemClock.elapsedRealtime() }
    }

    override suspend fun stopMonitoring(tag: PerformanceTag) {
        val start = synchronized(this) { started.remove(tag) } ?: return
        val duration = SystemClock.elapsedRealtime() - start
        Log.d("PerformanceTraces", "${tag.tag}: $duration ms")
    }
}
