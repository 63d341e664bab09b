package paymentsuccess

/**
 * The payment success dialog's status: DEFAULT until the completed payment has been handed on, then COMPLETED.
 */
enum class PaymentSuccessStatus {
    DEFAULT,
    COMPLETED
}
