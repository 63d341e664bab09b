package com.valviren.sandbox.templates.guidedtasktextual

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.scan.InteractiveData
import app.scan.TextualTaskData
import java.io.File
import recording.FinalRecordingInfo

/**
 * The sandbox's guided textual item (written: no file declares it, and nothing in the tree gives a sandbox item, so its
 * texts and times are made up; the pre- and post-video instructions are the guided item's defaults): its answer is
 * recorded into the app's cache, where [tempRecordingsDir] keeps the recorder's takes.
 */
class SandboxGuidedTaskTextualViewModel(application: Application) : AndroidViewModel(application) {
    val tempRecordingsDir: String = application.cacheDir.absolutePath

    val item = TextualTaskData(
        itemInstruction = "Talk about a place you like to visit.",
        taskInstruction = "Tap Record to answer",
        timeLimit = 120,
        minRecordingTime = 5,
        maxRecordingTime = 60,
        maxRecordingAttempts = 2,
        taskTitle = "Guided task (textual)",
        recordingInfo = FinalRecordingInfo(File(tempRecordingsDir, "sandbox_guided_textual.m4a").absolutePath, "sandbox_guided_textual.m4a"),
        preVideoInstruction = "Listen to the speaker then answer their question",
        postVideoInstruction = "Now answer the question",
        taskId = "SANDBOX_GUIDED_TASK_TEXTUAL",
        videoFilePath = "",
        imageFilePath = "",
        taskBody = null,
        interactiveData = InteractiveData(false, null, true, false, false),
    )
}
