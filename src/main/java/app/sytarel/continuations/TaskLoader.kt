package app.sytarel.continuations

import app.storage4.PasswordLoader

class TaskLoader(
    private val source: PasswordLoader,
) {

    /**
     * A failed load passes through as a failure, and anything thrown in the comparison also
     * becomes a failure.
     */
    suspend fun loadTask(taskId: String): Result<Boolean> =
        source.loadPassword().mapCatching { loadedPassword ->
            // True when the loaded value matches the given id
            loadedPassword == taskId
        }
}
