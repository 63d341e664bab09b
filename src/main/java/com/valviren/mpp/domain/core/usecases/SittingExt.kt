/*
 * Status predicates on Sitting that cast the receiver to SittingDto, so any other implementation
 * throws ClassCastException. They compare its TestSessionStatus and, for the marking checks, its
 * GradingStatus. isAtLeast treats IN_PROGRESS, TEST_ENDED, COMPLETED and VERIFIED as ordered
 * stages by excluding the earlier ones and OTHER. INVALIDATED, EXPIRED and OTHER need an exact
 * match.
 */
package com.valviren.mpp.domain.core.usecases

import app.flow.sittings.GradingStatus
import app.flow.sittings.Sitting
import app.flow.sittings.TestSessionStatus
import com.valviren.kmp.core.data.dtos.SittingDto

internal fun Sitting.isAtLeast(status: TestSessionStatus): Boolean = when(status){
    TestSessionStatus.IN_PROGRESS -> (this as SittingDto).status == TestSessionStatus.IN_PROGRESS

    // Example: a VERIFIED sitting passes this check because only IN_PROGRESS and OTHER are
    // excluded. INVALIDATED and EXPIRED sittings pass it too.
    TestSessionStatus.TEST_ENDED -> (this as SittingDto).status.let {
        it != TestSessionStatus.IN_PROGRESS &&
        it != TestSessionStatus.OTHER
    }

    TestSessionStatus.COMPLETED -> (this as SittingDto).status.let {
        it != TestSessionStatus.IN_PROGRESS &&
        it != TestSessionStatus.TEST_ENDED &&
        it != TestSessionStatus.OTHER
    }

    TestSessionStatus.VERIFIED -> (this as SittingDto).status.let {
        it != TestSessionStatus.IN_PROGRESS &&
        it != TestSessionStatus.TEST_ENDED &&
        it != TestSessionStatus.OTHER &&
        it != TestSessionStatus.COMPLETED
    }

    TestSessionStatus.INVALIDATED -> (this as SittingDto).status == status

    TestSessionStatus.EXPIRED -> (this as SittingDto).status == status

    TestSessionStatus.OTHER -> (this as SittingDto).status == status
}

internal fun Sitting.isInvalidated() : Boolean = (this as SittingDto).status == TestSessionStatus.INVALIDATED

/**
 * True only for TEST_ENDED sittings whose grading is UNGRADED or BLOCKED. isPendingExternalMarking
 * covers PENDING or GRADED at the same stage.
 */
internal fun Sitting.isPendingUserMarking() = (this as SittingDto).let {
    (it.status == TestSessionStatus.TEST_ENDED && it.gradingStatus== GradingStatus.UNGRADED)
            ||
            (it.status == TestSessionStatus.TEST_ENDED && it.gradingStatus== GradingStatus.BLOCKED)
}

internal fun Sitting.isPendingExternalMarking() = (this as SittingDto).let {
    (it.status == TestSessionStatus.TEST_ENDED && it.gradingStatus== GradingStatus.PENDING)
            ||
            (it.status == TestSessionStatus.TEST_ENDED && it.gradingStatus== GradingStatus.GRADED)
}

internal fun Sitting.isVerified() = (this as SittingDto).status == TestSessionStatus.VERIFIED

internal fun Sitting.isMarkingCompleted() = (this as SittingDto).let {
    (it.status == TestSessionStatus.COMPLETED && it.gradingStatus== GradingStatus.GRADED)
}
