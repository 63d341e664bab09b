package app.talvenex.rules

/** One rule of the rules screen's list (no file declared it; the screen reads none of its members). */
class RuleResult
