package app.repository

import app.exam.model.JobReference

/** Keeps the exam's pending background jobs (asset downloads, answer submissions) with its state. */
interface DownloadRepository {
    fun addJob(job: JobReference)

    fun removeJob(job: JobReference)
}
