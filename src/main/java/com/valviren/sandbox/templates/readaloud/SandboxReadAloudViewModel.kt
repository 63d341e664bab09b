package com.valviren.sandbox.templates.readaloud

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import java.io.File
import readaloud.Data
import readaloud.InteractiveData
import recording.FinalRecordingInfo

/**
 * The sandbox's read-aloud item (written: no file declares it, and nothing in the tree gives a sandbox item, so its
 * texts and times are made up): its answer is recorded into the app's cache, where [tempRecordingsDir] keeps the
 * recorder's takes.
 */
class SandboxReadAloudViewModel(application: Application) : AndroidViewModel(application) {
    val tempRecordingsDir: String = application.cacheDir.absolutePath

    internal val item = Data(
        itemInstruction = "Read the text aloud.",
        taskInstruction = "Tap Record to answer",
        timeLimit = 120,
        minRecordingTime = 5,
        maxRecordingTime = 60,
        maxRecordingAttempts = 2,
        taskTitle = "Read aloud",
        recordingInfo = FinalRecordingInfo(File(tempRecordingsDir, "sandbox_read_aloud.m4a").absolutePath, "sandbox_read_aloud.m4a"),
        taskId = "SANDBOX_READ_ALOUD",
        textToReadAloud = "The library opens at nine in the morning and closes at six in the evening.",
        taskBody = null,
        interactiveData = InteractiveData(false, null, true, false),
    )
}
