package app.flow2

/**
 * A sandbox sitting's status, the one that `MockScoreSectionItemViewModel` turns into a score card's data (written from
 * its `when`s and `DemoData`; no file held it).
 */
enum class SittingStatus {
    LOCKED,
    UNQUALIFIED,
    AVAILABLE,
    AWAITING_SCORE,
    SCORED,
}
