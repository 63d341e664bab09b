package app.eligibility

import com.valviren.mpp.domain.core.repositories.SittingsRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow

/** A sittings repository whose scored-sitting lookup (the one member the checkers call) gives [scored]. */
fun scoredSittings(scored: Flow<*>) = Proxy.newProxyInstance(
    SittingsRepository::class.java.classLoader, arrayOf(SittingsRepository::class.java)
) { _, method, _ -> scored.takeIf { method.name == "getScoredSittingFlow" } ?: throw UnsupportedOperationException(method.name) } as SittingsRepository
