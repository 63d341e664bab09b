/*
 * Pairs a duration spent out of the app with the instant it was noted, forming a serializable
 * proctoring event.
 */
package com.valviren.kmp.sytarel.data.dtos

import events.ProctoringEvent
import kotlin.time.Duration as DelayBudget
import kotlinx.datetime.Instant as Instant2
import app.serializers2.DurationSerializer as DelayBudgetSerializer
import app.serializers2.TimeStampSerializer as TimestampSerializer
import kotlinx.serialization.Serializable

/**
 * Both fields use the app's own serializers, so their encoded form is decided there rather than by
 * library defaults.
 */
@Serializable
data class AppReturnRecordingDTO(
    @Serializable(with = DelayBudgetSerializer::class)
    val secondsOutOfApp: DelayBudget,
    @Serializable(with = TimestampSerializer::class)
    val timeStamp: Instant2
) : ProctoringEvent
