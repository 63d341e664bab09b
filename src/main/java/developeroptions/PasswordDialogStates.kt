package developeroptions

/**
 * The password dialog's states and events, as its view model, validation and observer name them (no file held them):
 * the input shown (ScanLoading) or the check running (PaymentEvent); the password accepted (PasswordValidated) or
 * refused (ItemFlowAdapter).
 */
object ScanLoading

object PaymentEvent

object PasswordValidated

object ItemFlowAdapter
