/*
 * One-argument callback bound to a scan view model. Kind 0 forwards its value as an event through
 * submitRequest; other kinds treat the value as an optional failure and report it only when it is
 * non-null.
 */
package app.sytarel.ui

class ScanCallback(
    val scanViewModel: TellaNoViewModel,
    val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                submitRequest(scanViewModel, value as TellaNoEvent)
            }
            1 -> {
                val failure = value as Throwable?
                if (failure != null) {
                    scanViewModel.errorReporter.report(Throwable("isReadyForScanningJob failed due to: $failure"))
                }
            }
            else -> {
                // Kind 1 puts the failure's text into the message, but this branch passes the
                // failure as the cause, so its stack trace is kept.
                val failure = value as Throwable?
                if (failure != null) {
                    scanViewModel.errorReporter.report(
                        Throwable(
                            "isReadyForScanningJob failed",
                            failure
                        )
                    )
                }
            }
        }
    }
}
