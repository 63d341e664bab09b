package trackingstate

/**
 * Why the room scan's tracking ended an attempt (no file declared it; written from
 * TellaNoViewModel's `toScanIssue`, whose `when` names each one).
 */
sealed class TrackingIssue

object WrongDirectionUp : TrackingIssue() {
    override fun toString(): String = "WrongDirectionUp"
}

object WrongDirectionDown : TrackingIssue() {
    override fun toString(): String = "WrongDirectionDown"
}

object WrongDirectionLeft : TrackingIssue() {
    override fun toString(): String = "WrongDirectionLeft"
}

object TooFast : TrackingIssue() {
    override fun toString(): String = "TooFast"
}

object TooSlow : TrackingIssue() {
    override fun toString(): String = "TooSlow"
}
