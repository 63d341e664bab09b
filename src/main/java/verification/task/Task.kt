package verification.task

/**
 * One step of a verification workflow run, named by its id.
 */
interface Task {
    val id: String
}
