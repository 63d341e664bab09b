/*
 * Classifies sittings by the skills they assess and by session and grading status, and filters
 * lists or flows of them in order. Every check casts its receiver to SittingDto, so callers must
 * pass SittingDto instances. The completion checks combine a skill test with membership in fixed
 * allowed-status lists.
 */
package com.valviren.mpp.domain.dashboard.usecases

import app.flow.sittings.ExtendedScores
import app.flow.sittings.GradingStatus
import app.flow.sittings.Sitting
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * This is an inclusive lower bound, so an English score of exactly 200 qualifies.
 */
private const val MINIMUM_GENERATION_SCORE = 200

fun ExtendedScores.isCertifiable(): Boolean {
    // A null security mode gives false through the elvis. Otherwise the sitting needs EXAM mode
    // and a high enough English score: EXAM with 199 is false, and EXAM with 200 is true.
    return (this as SittingDto).securityMode?.let { it == SecurityMode.EXAM && this.score!!.englishScore >= MINIMUM_GENERATION_SCORE } ?: false
}

/**
 * Runs the list filter on each emitted list, so an empty list is emitted as an empty list.
 */
fun <T : Sitting> Flow<List<T>>.filterSpeakingSittings(): Flow<List<T>> = map { value -> value.filterSpeakingSittings() }

fun <T : Sitting> List<T>.filterSpeakingSittings(): List<T> = filter { it.isSpeakingSitting() }

fun <T : Sitting> List<T>.filterWritingSittings(): List<T> = filter { it.isWritingSitting() }

fun <T : Sitting> List<T>.filterCoreSkillsSittings(): List<T> = filter { it.isCoreSkillsSitting() }

fun <T : Sitting> T.isSpeakingSitting(): Boolean {
    return this.let {
        (it as SittingDto).assessmentSkills.contains(TestFormat.SPEAKING)
    }
}

fun <T : Sitting> T.isWritingSitting(): Boolean {
    return this.let {
        (it as SittingDto).assessmentSkills.contains(TestFormat.WRITING)
    }
}

fun <T : Sitting> T.isCoreSkillsSitting(): Boolean {
    return this.let {
        (it as SittingDto).assessmentSkills.contains(TestFormat.CORE_SKILLS)
    }
}

fun <T : Sitting> T.isCompletedSpeakingSitting(): Boolean {
    return this.let {
        // A sitting is completed only if its session status is one of these four and its grading
        // status is one of the five below; EXPIRED, for example, excludes it.
        val requiredSessionStatuses = listOf(
            TestSessionStatus.TEST_ENDED,
            TestSessionStatus.COMPLETED,
            TestSessionStatus.INVALIDATED,
            TestSessionStatus.VERIFIED
        )
        val requiredResultStatuses = listOf(
            GradingStatus.UNGRADED,
            GradingStatus.BLOCKED,
            GradingStatus.PENDING,
            GradingStatus.GRADED,
            GradingStatus.UNKNOWN
        )
        (it as SittingDto).isSpeakingSitting() &&
            requiredSessionStatuses.contains(it.status) &&
            requiredResultStatuses.contains(it.gradingStatus)
    }
}


fun <T : Sitting> T.isCompletedWritingSitting(): Boolean {
    return this.let {
        val requiredSessionStatuses = listOf(
            TestSessionStatus.TEST_ENDED,
            TestSessionStatus.COMPLETED,
            TestSessionStatus.INVALIDATED,
            TestSessionStatus.VERIFIED
        )
        val requiredResultStatuses = listOf(
            GradingStatus.UNGRADED,
            GradingStatus.BLOCKED,
            GradingStatus.PENDING,
            GradingStatus.GRADED,
            GradingStatus.UNKNOWN
        )
        (it as SittingDto).isWritingSitting() &&
            requiredSessionStatuses.contains(it.status) &&
            requiredResultStatuses.contains(it.gradingStatus)
    }
}

fun <T : Sitting> T.isExpired(): Boolean {
    return this.let {
        (it as SittingDto).status == TestSessionStatus.EXPIRED
    }
}
