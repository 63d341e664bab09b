package app.states

/**
 * The certificate contact dialog's events (no file declared them; written from CertificateDialogCallback's case 0, which
 * reads them): the user closes the dialog, or goes on to the verify dialog.
 */
sealed interface ContactDialogEvent

/** The dialog's exit: it closes. */
object ExamFlowEvent : ContactDialogEvent

/** The dialog's OK: the order goes on to the verify dialog. */
object FetchCertificateContinuation : ContactDialogEvent
