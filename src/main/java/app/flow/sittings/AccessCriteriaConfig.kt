package app.flow.sittings

/** Marks one special access criterion of the remote configuration. */
interface AccessCriteriaConfig
