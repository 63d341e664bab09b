/*
 * Implements both profiling use cases on top of the user and profiling repositories plus an
 * analytics logger. The check reads the current user and maps whether a motivation is stored to a
 * destination. The two updates write through ProfilingRepository and log completion only after the
 * write succeeds, so a failed write is never logged.
 */
package com.valviren.mpp.domain.profiling.usecases

import com.valviren.mpp.domain.analytics.usecases.AnalyticsProfilingLogger
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.profiling.models.Motivation
import com.valviren.mpp.domain.profiling.models.ProfilingDestination
import com.valviren.mpp.domain.profiling.repositories.ProfilingRepository
import com.valviren.mpp.domain.profiling.results.FailedProfilingUpdateResult

class ProfilingUseCase(
    private val userRepository: UserRepository,
    private val profilingRepository: ProfilingRepository,
    private val profilingLogger: AnalyticsProfilingLogger,
) : ProfilingCheckUseCase, ProfilingUpdateUseCase {

    override suspend fun getProfilingDestination(): ResultWrapper<ProfilingDestination> {
        return userRepository.getUser().fold(
            onSuccess = {
                (it.profilingMotivation?.let {
                    ProfilingDestination.COMPLETE
                } ?: ProfilingDestination.MOTIVATION).toSuccess()
            },
            onFailure = {
                ResultWrapper.Error(it)
            },
        )
    }

    override suspend fun updateProfiling(userMotivation: Motivation): ResultWrapper<Unit> {
        // getOrThrow turns a failed Result into a throw, so runCatching treats failed Results and
        // thrown exceptions the same way. Either cause is discarded and replaced by
        // FailedProfilingUpdateResult, whose message never changes.
        val profilingResult = kotlin.runCatching {
            profilingRepository.updateProfiling(userMotivation).getOrThrow()
        }

        return when {
            profilingResult.isFailure -> {
                FailedProfilingUpdateResult()
            }

            else -> {
                profilingLogger.logProfilingCompleted(userMotivation)
                ResultWrapper.Success(Unit)
            }
        }
    }

    override suspend fun updateOtherProfiling(userOtherMotivation: String): ResultWrapper<Unit> {
        val otherProfilingResult = kotlin.runCatching {
            // Only Motivation.OTHER is written to the repository; the free-text string reaches
            // just the analytics logger below.
            profilingRepository.updateProfiling(Motivation.OTHER).getOrThrow()
        }

        return when {
            otherProfilingResult.isFailure -> {
                FailedProfilingUpdateResult()
            }

            else -> {
                profilingLogger.logProfilingCompleted(userOtherMotivation)
                ResultWrapper.Success(Unit)
            }
        }
    }
}
