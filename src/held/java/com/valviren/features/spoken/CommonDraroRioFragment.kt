/*
 * Hosts a web exam screen and answers three kinds of action from the page: microphone permission
 * requests, starting an audio recording to a file the page names, and stopping it. Results go back
 * to the page by filling placeholders in scripts carried by each action and running them through
 * evaluateJs. Between StartRecording and StopRecording, the recording's file and token are kept on
 * the ExamViewModel, and a stop clears both. The single MediaRecorder is reset before each start
 * and when the view is destroyed.
 */
package com.valviren.features.spoken

import spokenbinding.FragmentDraroRioContainerBinding
import exam.CommonDraroRioFragmentArgs
import exam.ExamViewModel
import actions.ExamAction
import actions.RequestRecordPermission
import actions.StartRecording
import actions.StopRecording
import navigation.ExamNavigator
import common.setUpFragment
import exam.R
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

class CommonDraroRioFragment : BaseExamFragment() {

    lateinit var binding: FragmentDraroRioContainerBinding

    val navigatorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExamNavigator(this) }

    private val examViewModel: ExamViewModel by viewModels()
    private val args: CommonDraroRioFragmentArgs by navArgs()

    /**
     * One recorder serves the whole fragment lifetime; it is reset rather than released, so it can
     * be configured again for the next StartRecording.
     */
    private val recorder = MediaRecorder()

    private val pollIntervalMs = 200
    private var maxRecordingMs = 4000

    override fun getCameraView(): MaterialCardView {
        return binding.cvCamera
    }

    override fun getExamContainer(): ConstraintLayout {
        return binding.examContainer
    }

    override fun getExamStateView(): ExamViewModel {
        return examViewModel
    }

    override fun getWebView(): NoSuggestionsWebView {
        return binding.webviewContainer
    }

    /**
     * Any action type other than the three handled here throws IllegalStateException.
     */
    override fun onExamAction(action: ExamAction) {
        when (action) {
            is RequestRecordPermission -> {
                val permissionCheckResult = ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.RECORD_AUDIO
                )

                // When permission is already held, the page is told at once by putting true in
                // place of <TOKEN>.
                if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
                    val grantedPermissionJs = action.resultScript.replace("<TOKEN>", true.toString())
                    evaluateJs(jsScript = grantedPermissionJs)
                } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.RECORD_AUDIO)) {
                    val deniedPermissionJs = action.resultScript.replace("<TOKEN>", false.toString())
                    evaluateJs(jsScript = deniedPermissionJs)
                    pendingAction = action
                    permissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
                } else {
                    val deniedPermissionJs = action.resultScript.replace("<TOKEN>", false.toString())
                    evaluateJs(jsScript = deniedPermissionJs)
                    pendingAction = action
                    permissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
                }
            }
            is StartRecording -> {
                // reset returns the recorder to its idle state so the setters are accepted;
                // MediaRecorder needs the source before the format and the format before the
                // encoder, all before prepare.
                recorder.reset()
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                // 16 * 16000 gives a bit rate of 256000 bits per second.
                recorder.setAudioEncodingBitRate(16 * 16000)
                recorder.setAudioChannels(1)
                recorder.setAudioSamplingRate(1600)
                val filePath = action.filePath
                recorder.setOutputFile(filePath)
                // If prepare fails, only the failure script runs; the file and token are set after
                // this point, so nothing is stored for the failed attempt.
                try {
                    recorder.prepare()
                } catch (e: IOException) {
                    logger().reportError(throwable = e)
                    Log.d("WEB EXAM ACTION: ", "prepare() failed for filePath=$filePath")
                    evaluateJs(jsScript = action.failureScript)
                    return
                }
                val examStateView = getExamStateView()
                // The file is stored before start and the token after it, so a throwing start
                // leaves no token for this recording.
                examStateView.recordingFile = File(filePath)

                recorder.start()
                examStateView.recordingToken = action.token

                evaluateJs(jsScript = action.startedScript)

                // Monitoring runs in lifecycleScope, so it ends with the fragment; the job is kept
                // so StopRecording can cancel it.
                recordingJob = lifecycleScope.launch {
                    examViewModel.monitorRecording(fragment = this@CommonDraroRioFragment, action = action)
                }
            }
            is StopRecording -> {
                val errorMessage = action.errorScript
                try {
                    // stop throws a RuntimeException when no valid audio was captured or no
                    // recording was started; the catches below report that to the page.
                    recorder.stop()
                    recordingJob?.cancel()

                    val examStateView = getExamStateView()
                    val filePath = examStateView.recordingFile?.absolutePath
                    // A missing file and a missing token are each logged separately before the
                    // page is told which case applies.
                    if (filePath == null) {
                        val exception = Throwable("Recording file was requested but not found.")
                        examStateView.errorLogger.reportError(throwable = exception)
                    }
                    val fileToken = examStateView.recordingToken
                    if (fileToken == null) {
                        val exception = Throwable("Recording token was requested but not found.")
                        examStateView.errorLogger.reportError(throwable = exception)
                    }
                    if (filePath != null && fileToken != null) {
                        // The duration is read from the recorded file.
                        val durationRetriever = MediaMetadataRetriever()
                        durationRetriever.setDataSource(filePath)
                        // The duration metadata is in milliseconds; when absent the page gets 0,
                        // and a non-numeric value throws and is handled by the RuntimeException
                        // branch.
                        val duration = durationRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0

                        // For example, token abc and a duration of 3200 turn the two placeholders
                        // into abc and 3200.
                        val successJs = action.successScript
                            .replace("<FILE_TOKEN>", fileToken)
                            .replace("<RECORDING_DURATION>", duration.toString())
                        evaluateJs(jsScript = successJs)
                    } else {
                        val reason = "File data (filePath=$filePath, fileToken=$fileToken not found"
                        evaluateJs(jsScript = errorMessage.replace("<ERROR_MESSAGE>", reason))
                    }
                } catch (exception: RuntimeException) {
                    logger().reportException(throwable = exception)
                    evaluateJs(jsScript = errorMessage.replace("<ERROR_MESSAGE>", "No recording captured. Recorder crashed."))
                } catch (t: Throwable) {
                    logger().reportException(throwable = t)
                    evaluateJs(jsScript = errorMessage.replace("<ERROR_MESSAGE>", "No recording captured. Recorder crashed."))
                }
                // Cleared on every path, success or failure, so a later StopRecording cannot pick
                // up this recording's file or token.
                val examStateView = getExamStateView()
                examStateView.recordingToken = null
                examStateView.recordingFile = null
            }
            else -> throw IllegalStateException("Unknown exam action $action")
        }
    }

    /**
     * Only a grant is reported here; on denial the page already received false and pendingAction
     * is left as it is.
     */
    override fun onPermissionResult(action: ExamAction, isGranted: Boolean) {
        when (action) {
            is RequestRecordPermission -> {
                if (isGranted) {
                    evaluateJs(jsScript = action.grantedScript)
                    pendingAction = null
                }
            }
            else -> {
                throw IllegalStateException("Unhandled permission request " +
                        "action. $action")
            }
        }
    }

    override fun evaluateJs(jsScript: String) {
        // launchWhenStarted suspends until the lifecycle is at least STARTED, so scripts sent
        // while stopped run once the fragment starts again.
        lifecycleScope.launchWhenStarted {
            runJavaScript(jsScript = jsScript, fragment = this@CommonDraroRioFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = DataBindingUtil.inflate<FragmentDraroRioContainerBinding>(inflater,
            R.layout.fragment_web_exam_container, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        binding = view

        setUpFragment(this)

        val canLeaveExamState = examViewModel.canLeaveExam.value
        // Only an explicit false leaves the exam; a null or true value keeps the screen.
        if (canLeaveExamState == false) {
            navigateToDashboard()
            Toast.makeText(requireContext(), "Leaving the exam is not allowed", Toast.LENGTH_LONG).show()
        }

        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting here drops the recorder's current setup when the view goes, while the recorder
        // object stays with the fragment.
        recorder.reset()
    }

    override fun navigateToDashboard() {
        // The navigator is created on first use and then reused.
        navigatorLazy.value.navigateToDashboard(navController = findNavController())
    }

    companion object
}
