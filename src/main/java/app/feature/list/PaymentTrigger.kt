package app.feature.list

/**
 * A payment that the picker is asked to start, or its loading and none states.
 */
abstract class PaymentTrigger
