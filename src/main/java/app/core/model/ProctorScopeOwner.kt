package app.core.model

/**
 * An owner of a coroutine scope that lives as long as an exam: the exam creates a scope for every
 * owner registered in Koin when it starts, and cancels them all when it finishes.
 */
interface ProctorScopeOwner
