package app.states

/** The contact dialog's exit icon (its binding's source 1): the dialog is to close. */
class ContactPrimaryAction(private val model: CertificateContactViewModel) {
    suspend operator fun invoke() {
        model.events.emit(ExamFlowEvent)
    }
}

/** The contact dialog's OK button (its binding's source 2): the order goes on to the verify dialog. */
class ContactSecondaryAction(private val model: CertificateContactViewModel) {
    suspend operator fun invoke() {
        model.events.emit(FetchCertificateContinuation)
    }
}
