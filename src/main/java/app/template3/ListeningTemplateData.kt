/*
 * Holds an item's header, gap-fill task, play-attempt count, audio FileAsset, retrieval time and
 * time limit as data-class values.
 */
package app.template3

import app.exam.model2.FileAsset
import questions.GapFillQuestion

data class ListeningTemplateData(
        val itemId: String,
        val header: String,
        val task: GapFillQuestion,
        val playAttempts: Int,
        val timeOfRetrieval: Long,
        val audioData: FileAsset,
        val timeLimit: Int
)
