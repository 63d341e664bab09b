package app.quaravo.listeners

/**
 * The score display's event of leaving the score for the learner's home (the view model's dismiss,
 * which names it GoToLearnerHomeEvent). Written from its callers (no file declared it).
 */
internal object ItemFlowAdapter : PurchaseFlowOutcome()
