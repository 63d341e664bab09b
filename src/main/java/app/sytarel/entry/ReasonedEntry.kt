package app.sytarel.entry

/**
 * A proctoring entry that carries its reason (no file declared it; `KindFlowCollector`'s kind 5 lets only these pass).
 */
interface ReasonedEntry
