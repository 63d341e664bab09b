package app.repository

import app.exam.model.JobReference
import assetdownload.ExamAssetRequest

/** Keeps the exam's pending background jobs (asset downloads, answer submissions) with its state. */
interface DownloadRepository {
    fun addJob(job: JobReference)

    fun removeJob(job: JobReference)

    /** Whether the request's asset was already handed to the downloader in this sitting (the download service's filter). */
    fun isDownloaded(request: ExamAssetRequest): Boolean

    /** Keeps a download's result: a started download's job is pending until it ends. */
    fun record(result: Result<*>)
}
