package app.quaravo.listeners

/**
 * Where the score display goes next, as its observer reads the view model's events: the purchase of
 * a sitting ([DisplayPurchaseFlow]). Written from its callers (no file declared it).
 */
abstract class PurchaseFlowOutcome
