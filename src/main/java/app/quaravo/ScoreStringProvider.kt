package app.quaravo

/**
 * The score display's strings, which its view model factory resolves through Koin (there named
 * app.quaravo.strings.StringProvider) and hands to the view model; no caller reads a member of it.
 * Written from its callers (no file declared it).
 */
class ScoreStringProvider
