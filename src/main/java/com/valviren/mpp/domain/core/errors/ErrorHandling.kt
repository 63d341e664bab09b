package com.valviren.mpp.domain.core.errors

import app.core.model.CrashReportingProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Reports the error and completes the flow without emitting anything further.
inline fun <T> Flow<T>.handleError(crashReportingProvider: CrashReportingProvider): Flow<T> = this.catch {
    // Logging comes first so the failure is still reported even though downstream collectors never
    // see it.
    crashReportingProvider.logNonFatalEvent(null, it)
    // Emitting an empty flow ends collection normally instead of rethrowing.
    emitAll(flowOf())
}

// Reports the error and emits the given fallback value instead.
inline fun <T> Flow<T>.handleError(crashReportingProvider: CrashReportingProvider, errorValue: T): Flow<T> = catch {
    // Only upstream exceptions are caught here; errors thrown by downstream collectors still
    // propagate.
    crashReportingProvider.logNonFatalEvent(null, it)
    emit(errorValue)
}
