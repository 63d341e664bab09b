package developeroptions

/** Where developer options route a display to (DisplayScoringDisplayFlow); written from it, no file declared it. */
sealed class DeveloperOptionsFlowKey
