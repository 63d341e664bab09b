/*
 * Session event that carries the cause of a failed asset fetch.
 */
package app.chunk

internal class DownloadFailure(val throwable: Throwable, task: DownloadTask) :
    SytarelSessionBase(task)
