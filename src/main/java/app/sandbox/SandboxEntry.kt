package app.sandbox

/**
 * A sandbox list row: its [name], and the [action] that its click runs. Written from
 * SandboxHostFragment's list; no file held it.
 */
class SandboxEntry(val name: String, val action: () -> Unit) : SandboxItem
