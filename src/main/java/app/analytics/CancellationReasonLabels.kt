package app.analytics

import app.flow.sittings.CancellationReason

/** The label that a test's cancellation reason is reported under; an unknown reason has none. */
object CancellationReasonLabels {
    fun labelFor(reason: CancellationReason): String? =
        if (reason == CancellationReason.UNKNOWN) null else reason.name.lowercase()
}
