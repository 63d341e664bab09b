/*
 * Turns profiling outcomes into analytics events and a user parameter, all sent through the
 * injected AnalyticsRepository. Completion can be logged with a Motivation enum, mapped to a fixed
 * label for the event, or with a free string passed through unchanged. Exit only takes a string.
 * Each event's parameters are an anonymous object implementing that event's model interface.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.ProfilingCompleted
import com.valviren.mpp.domain.analytics.models.ProfilingExited
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.profiling.models.Motivation

internal class AnalyticsProfilingLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsProfilingLogger {
    /**
     * The when has no else branch, so adding a Motivation constant breaks compilation until it
     * gets a label here. Label casing is kept as written, for example "IELTS-visa" and "Other".
     */
    private fun Motivation.toAnalyticsValue(): String {
        return when (this) {
            Motivation.JOB -> "job"
            Motivation.STUDENT -> "student"
            Motivation.IELTS_STUDY -> "IELTS-study"
            Motivation.IELTS_VISA -> "IELTS-visa"
            Motivation.TEACHER -> "teacher"
            Motivation.OTHER -> "Other"
        }
    }

    override suspend fun logProfilingCompleted(motivation: Motivation) {
        val eventParams = object : ProfilingCompleted {
            override val motivation = motivation.toAnalyticsValue()
        }

        analyticsRepository.logAnalytic("PRF_COMPLETED", eventParams)
        // The event carries the mapped label, but the user parameter receives the Motivation value
        // itself, not its label.
        analyticsRepository.setUserParameter(
            "profiling_motivation",
            motivation
        )
    }

    /**
     * Sent under the name PRF_ABANDONED, and unlike completion it sets no user parameter.
     */
    override suspend fun logProfilingExited(motivation: String) {
        val eventParams = object : ProfilingExited {
            override val motivation = motivation
        }

        analyticsRepository.logAnalytic("PRF_ABANDONED", eventParams)
    }

    override suspend fun logProfilingCompleted(motivation: String) {
        val eventParams = object : ProfilingCompleted {
            override val motivation = motivation
        }

        analyticsRepository.logAnalytic("PRF_COMPLETED", eventParams)
        // Here the event and the user parameter receive the same string.
        analyticsRepository.setUserParameter("profiling_motivation", motivation)
    }
}
