package com.valviren.sandbox.templates.ixdevan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.exam.content.MediaType2
import app.exam.model2.FileAsset
import app.task.data.IxdeVanData
import java.io.File

/**
 * The sandbox's listen-and-repeat item (written: no file declares it, and nothing in the tree gives a sandbox item, so
 * its texts and times are made up; it has no recording to play): its answer is recorded into the app's cache, where
 * [tempRecordingsDir] keeps the recorder's takes.
 */
class SandboxLARViewModel(application: Application) : AndroidViewModel(application) {
    val tempRecordingsDir: String = application.cacheDir.absolutePath

    val item = IxdeVanData(
        itemId = "SANDBOX_LISTEN_AND_REPEAT",
        itemInstruction = "Listen to the sentence, then repeat it.",
        timeLimit = 120,
        maxVideoPlayAttempts = 2,
        maxRecordingAttempts = 2,
        taskId = "SANDBOX_LISTEN_AND_REPEAT_TASK",
        taskInstruction = "Tap Record to answer",
        minRecordingTime = 2,
        maxRecordingTime = 30,
        recordingFileName = "sandbox_listen_and_repeat.m4a",
        recordingFilePath = File(tempRecordingsDir, "sandbox_listen_and_repeat.m4a").absolutePath,
        taskTitle = "Listen and repeat",
        taskBody = null,
        audioData = FileAsset("", MediaType2.VIDEO),
    )
}
