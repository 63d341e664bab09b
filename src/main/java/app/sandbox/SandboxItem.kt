package app.sandbox

/**
 * A row of the sandbox's list: a section header or an entry that opens a sandbox screen. Written
 * from SandboxHostFragment's list and SectionHeader; no file declared it.
 */
interface SandboxItem
