/*
 * Flow key that carries a sitting id and is compared by value.
 */
package developeroptions

data class DisplayScoringDisplayFlow(val sittingId: String) : DeveloperOptionsFlowKey()
