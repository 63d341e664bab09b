/*
 * Routes calls from many single-method callback interfaces to one captured target object, with an
 * integer kind choosing the behavior when one interface method serves several callers. Each method
 * casts target to the type that its kind expects, so a mismatched kind and target pair fails with
 * ClassCastException at call time. Most methods just delegate to a static helper on the target's
 * class. The methods with bodies here resolve futures on executors, read cached payment settings
 * from preferences, classify the active network, and post a gzipped JSON request over HTTP. No
 * state is kept beyond the two constructor values.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase

import accessibility.TouchExplorationListener
import android.app.Application
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.widget.AutoCompleteTextView
import androidx.fragment.app.j0_2
import androidx.work.k_2
import backend.BackendResponse
import camera2.CameraController
import camera2.PostCaptureStep
import camera2.PreCaptureStep
import chaining.FutureChaining
import codec.EncodingException
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.intro.MotionIntroFragment
import com.ixsafen.android.sdk.capture.core.IxsafenFragment
import com.ixsafen.android.sdk.capture.core.features.document.DocumentCaptureFragment
import com.ixsafen.android.sdk.capture.internal.camera.Camera1Api
import com.ixsafen.android.sdk.capture.internal.service.AnnouncementService
import com.ixsafen.android.sdk.capture.token.TokenExpirationServiceConnector
import com.ixsafen.android.sdk.capture.ui.camera.FrameCallback
import com.ixsafen.android.sdk.capture.ui.camera.MediaCaptureCallback
import com.ixsafen.android.sdk.capture.ui.camera.TorchMode
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessOverlayPresenter
import com.ixsafen.android.sdk.capture.ui.camera.view.AutoPlayVideoView
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSource
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSourcePreview
import com.stripe.android.view.CardNumberEditText
import concurrency.ExecutorFactory
import connectivity.ConnectivitySource
import consumers.ValueConsumer
import dispatch.EventDispatcher
import dropdown.DropdownIconDelegate
import emitter.CompletionEmitter
import encoding.JsonEncoderConfig
import encoding.JsonStreamEncoder
import events.EventPayload
import flows.FrameFlow
import functions.ValueFunction
import futures.FutureCompleter
import futures.FutureResolver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.c_2
import io.reactivex.rxjava3.core.n_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Ref
import media.AudioSource
import media.TaggedTask
import network.NetworkType
import org.reactivestreams.Publisher
import payload.ServerResponse
import payments.PaymentSettings
import payments.PaymentSettingsStore
import pipeline.PipelineResult
import providers.ValueProvider
import singles.ResultEmitter
import sources.ValueSource
import suppliers.ValueSupplier
import tasks.TaggedRunnable
import text.TextSupplier
import timer.TimerStep
import transport.HttpRequest
import transport.TransportBackend
import util.ExternalLinkOpener
import viewfinder.ViewfinderSurface
import views.ViewSupport
import widgets.ActionItemFactory

/**
 * Shared implementation of many single-method callbacks; [kind] selects which call on [target]
 * a method makes when several callbacks share it.
 */
class TaggedCallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : n_2,
    ValueConsumer,
    AutoPlayVideoView.AutoPlayVideoViewListener,
    j0_2,
    FrameCallback,
    CompletableTransformer,
    c_2,
    FlowableTransformer<Any, Any>,
    CameraSource.SetParametersCallback,
    CameraSource.PictureCallback,
    FutureResolver,
    ValueProvider,
    ValueFunction,
    ValueSource,
    TouchExplorationListener,
    ValueSupplier {
    /**
     * Hands completer to the work named by kind and returns a string label for that work. Any kind
     * other than 12, 20, 23, 26 and 28 runs the post-capture callback. Kinds 12 and 26 only pass
     * the completer into a task posted on the target's executor, and this method returns without
     * waiting for that task.
     */
    override fun attachCompleter(completer: FutureCompleter): Any = when (this.kind) {
        12 -> {
            val audioSource = this.target as AudioSource
            audioSource.executor.execute(TaggedRunnable(audioSource, completer, 29))
            "AudioSource-release"
        }

        20 -> {
            val surface = this.target as ViewfinderSurface
            // The assignment is done under surface.lock so it is ordered with any other code that
            // synchronizes on the same lock.
            synchronized(surface.lock) {
                surface.terminationCompleter = completer
            }
            "ViewfinderSurface-termination($surface)"
        }

        23 -> {
            // The target future is chained into completer using the executor from
            // ExecutorFactory.directExecutor(), and the returned label embeds the future itself.
            val executor = ExecutorFactory.directExecutor()
            val future = this.target as k_2
            FutureChaining.propagate(false, future, completer, executor)
            "nonCancellationPropagating[$future]"
        }

        26 -> {
            val controller = this.target as CameraController
            val task = TaggedTask(controller, completer, 18)
            controller.executor.execute(task)
            "updateSessionConfigAsync"
        }

        28 -> {
            val preCapture = this.target as PreCaptureStep
            // Precapture is requested first, and only then is the capture state marked triggered,
            // so the flag is set after the request has been handed off.
            preCapture.cameraControl.exposureControl.triggerPreCapture(completer)
            preCapture.captureState.triggered = true
            "AePreCapture"
        }

        else -> {
            (this.target as PostCaptureStep).session.postCaptureCallback.run()
            // The post-capture callback runs synchronously before the completer is set to null. If
            // run() throws, the completer is not set and the exception leaves attachCompleter.
            completer.set(null)
            "invokePostCaptureFuture"
        }
    }

    /**
     * Used as a CompletableTransformer whatever the kind; the transformation itself belongs to
     * AnnouncementService.
     */
    override fun apply(upstream: Completable): CompletableSource = AnnouncementService.transformCompletable(
        this.target as AnnouncementService,
        upstream
    )

    override fun accept(value: Any?) {
        // Any value that is not an EventPayload throws ClassCastException here, before anything is
        // dispatched.
        val payload = value as EventPayload
        (this.target as EventDispatcher).dispatch(payload)
    }

    /**
     * Maps upstream by kind. Kind 1 turns a Throwable into the upload error result, and kind 16
     * converts a Long tick through the timer step. Any other kind casts to PipelineResult and
     * returns the same object, acting as a checked identity.
     */
    override fun apply(upstream: Any?): Any? = when (this.kind) {
        1 -> {
            UploadActiveVideoCaptureUseCase.handleUploadError(this.target as Ref.ObjectRef<*>, upstream as Throwable)
        }

        16 -> {
            (this.target as TimerStep).forTick(upstream as Long)
        }

        else -> {
            upstream as PipelineResult
        }
    }

    /**
     * Fills emitter with face detection module availability through the use case's static helper.
     */
    override fun e(emitter: ResultEmitter) {
        GetFaceDetectionModuleAvailabilityUseCase.emitAvailability(
            this.target as GetFaceDetectionModuleAvailabilityUseCase,
            emitter
        )
    }

    /**
     * Forwards subscription of emitter to the token expiration connector's onSubscribe helper.
     */
    override fun a(emitter: CompletionEmitter) {
        TokenExpirationServiceConnector.onSubscribe(this.target as TokenExpirationServiceConnector, emitter)
    }

    /**
     * Passes each frame, with its size and rotation, unchanged to Camera1Api.handleFrame.
     */
    override fun onNextFrame(data: ByteArray, width: Int, height: Int, rotationDegrees: Int) {
        Camera1Api.handleFrame(this.target as Camera1Api, data, width, height, rotationDegrees)
    }

    /**
     * The frame Publisher comes from LivenessOverlayPresenter transforming the upstream FrameFlow.
     */
    override fun c(upstream: FrameFlow): Publisher<Any> = LivenessOverlayPresenter.transformFrames(
        this.target as LivenessOverlayPresenter,
        upstream
    )

    /**
     * Supplies a value by kind. Kind 13 reads text from a supplier, and kind 14 returns the
     * process-wide payment settings. Any other kind reports the current network type value, or
     * null when offline.
     */
    override fun get(): Any? {
        val captured = this.target
        return when (this.kind) {
            // The supplier's result is cast to String, so a result of any other type throws.
            13 -> {
                CardNumberEditText.T
                (captured as TextSupplier).invoke() as String
            }

            14 -> {
                val application = captured as Application
                // PaymentSettings.cached works as a lazy process-wide cache: the first successful
                // call builds it from preferences, and later calls return the cached object
                // without reading storage.
                var configuration: Any? = PaymentSettings.cached
                if (configuration == null) {
                    var created: PaymentSettings? = null
                    val preferences = PaymentSettingsStore(application).prefs
                    // A publishable key is required; key_account_id is optional and may be null in
                    // the created settings.
                    val publishableKey = preferences.getString("key_publishable_key", null)
                    if (publishableKey != null) {
                        created = PaymentSettings(publishableKey, preferences.getString("key_account_id", null))
                    }
                    // Throws when no publishable key was stored. The cache then stays null, so the
                    // next call reads preferences again.
                    if (created == null) {
                        throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    }
                    // The new settings are stored before returning so that later calls skip the
                    // preferences read.
                    PaymentSettings.cached = created
                    configuration = created
                }
                configuration
            }

            else -> {
                // activeNetworkInfo is null when no network is active, and value then stays null.
                val activeNetworkInfo: NetworkInfo? =
                    ((captured as ConnectivitySource).connectivityManager as ConnectivityManager).activeNetworkInfo
                var value: Any? = null
                // A network that exists but is not connected also yields null.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    val type = activeNetworkInfo.type
                    // Type 0 is classified by its subtype, type 1 maps to WiFi, and any other type
                    // maps to Unknown.
                    val networkType = if (type != 0) {
                        if (type != 1) NetworkType.Unknown else NetworkType.WiFi
                    } else {
                        // Subtypes are grouped into generations. For example, subtype 13 gives
                        // Mobile4G and 20 gives Mobile5G, while an unlisted subtype such as 0
                        // falls to Unknown.
                        when (activeNetworkInfo.subtype) {
                            1, 2, 4, 7, 11, 16 -> NetworkType.Mobile2G
                            3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> NetworkType.Mobile3G
                            13, 18, 19 -> NetworkType.Mobile4G
                            20 -> NetworkType.Mobile5G
                            else -> NetworkType.Unknown
                        }
                    }
                    // Returns the enum's value property, not the enum constant itself.
                    value = networkType.value
                }
                value
            }
        }
    }

    /**
     * Kind 9 lets CameraSource adjust the parameters; any other kind treats target as a TorchMode
     * and applies it through CameraSourcePreview.
     */
    override fun call(parameters: Camera.Parameters, camera: Camera): Camera.Parameters {
        return when (this.kind) {
            9 -> CameraSource.applyParameters(
                this.target as CameraSource,
                parameters,
                camera
            )

            else -> CameraSourcePreview.applyTorchMode(
                this.target as TorchMode,
                parameters,
                camera
            )
        }
    }

    override fun d(bundle: Bundle, action: String) {
        // Kind 3 is routed to IxsafenFragment, and every other kind to DocumentCaptureFragment.
        // Note that the argument order (action, bundle) is swapped relative to this method.
        when (this.kind) {
            3 -> IxsafenFragment.handleFragmentResult(this.target as IxsafenFragment, action, bundle)
            else -> DocumentCaptureFragment.handleDocumentResult(
                this.target as DocumentCaptureFragment,
                action,
                bundle
            )
        }
    }

    /**
     * Posts one request as gzipped JSON and turns the outcome into a BackendResponse holding the
     * status code, an optional redirect URL and a wait time in milliseconds. While the body is
     * written, connection and host failures become 500, and encoding or other IO failures become
     * 400, each with no redirect and zero wait. IOExceptions from openConnection or
     * getResponseCode sit outside the try and propagate to the caller.
     */
    @Throws(IOException::class)
    fun sendRequest(request: Any): BackendResponse {
        val httpRequest = request as HttpRequest
        val backend = this.target as TransportBackend
        val url = httpRequest.url
        val tag = ExternalLinkOpener.tag("CctTransportBackend")
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = httpRequest.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(backend.readTimeout)
        connection.setDoOutput(true)
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the redirect
        // branch below together with its Location header.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        // Declares the gzip body that the GZIPOutputStream wrapping below produces.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = httpRequest.apiKey
        // The API key header is added only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // The nested try blocks close the gzip stream and then the connection stream on failure.
        // Any close error is attached as suppressed, so the outer catches see the original
        // exception.
        try {
            val outputStream = connection.getOutputStream()
            try {
                val stream = GZIPOutputStream(outputStream)
                try {
                    val encoderSettings = backend.encoder
                    val body = httpRequest.body
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    // encoderSettings.b must be a JsonEncoderConfig; its encoders and ignoreNulls
                    // flag configure the stream encoder.
                    val config = encoderSettings.b as JsonEncoderConfig
                    val jsonEncoder = JsonStreamEncoder(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNulls
                    )
                    jsonEncoder.add(body)
                    jsonEncoder.finish()
                    // The flush pushes text still held by the BufferedWriter into the gzip stream.
                    // This is needed because closing only the gzip stream does not flush that
                    // writer, and the tail of the body would be lost.
                    jsonEncoder.jsonWriter.flush()
                } catch (error: Throwable) {
                    try {
                        stream.close()
                    } catch (closeError: Throwable) {
                        error.addSuppressed(closeError)
                    }
                    throw error
                }
                // Closing the gzip stream writes its trailer, and this must happen before the
                // connection stream is closed.
                stream.close()
            } catch (error: Throwable) {
                try {
                    outputStream?.close()
                } catch (closeError: Throwable) {
                    error.addSuppressed(closeError)
                }
                throw error
            }
            outputStream?.close()
        } catch (error: ConnectException) {
            ExternalLinkOpener.error(
                error,
                "CctTransportBackend",
                "Couldn't open connection, returning with 500"
            )
            return BackendResponse(500, null, 0L)
        } catch (error: UnknownHostException) {
            ExternalLinkOpener.error(
                error,
                "CctTransportBackend",
                "Couldn't open connection, returning with 500"
            )
            return BackendResponse(500, null, 0L)
        } catch (error: EncodingException) {
            ExternalLinkOpener.error(
                error,
                "CctTransportBackend",
                "Couldn't encode request, returning with 400"
            )
            return BackendResponse(400, null, 0L)
        } catch (error: IOException) {
            ExternalLinkOpener.error(
                error,
                "CctTransportBackend",
                "Couldn't encode request, returning with 400"
            )
            return BackendResponse(400, null, 0L)
        }
        val responseCode = connection.getResponseCode()
        val statusTag = ExternalLinkOpener.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        ExternalLinkOpener.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        ExternalLinkOpener.debug(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // A redirect returns the Location header as a URL; if that header is missing, URL(null)
        // throws.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return BackendResponse(responseCode, URL(location), 0L)
        }
        // Any other status that is not 200, such as 404, is returned as-is and no body is read.
        if (responseCode != 200) {
            return BackendResponse(responseCode, null, 0L)
        }
        return connection.getInputStream().use { inputStream ->
            val isGzip = "gzip" == connection.getHeaderField("Content-Encoding")
            val stream = if (isGzip) GZIPInputStream(inputStream) else inputStream
            stream.use {
                // Only the wait time is kept from the parsed server response.
                val waitMillis = ServerResponse.parse(BufferedReader(InputStreamReader(it))).waitMillis
                BackendResponse(responseCode, null, waitMillis)
            }
        }
    }

    override fun onReloadPressed() {
        // The reload press is forwarded to MotionIntroFragment.reloadVideo.
        MotionIntroFragment.reloadVideo(this.target as MotionIntroFragment)
    }

    override fun onTouchExplorationStateChanged(isEnabled: Boolean) {
        val delegate = this.target as DropdownIconDelegate
        val textView: AutoCompleteTextView? = delegate.autoCompleteTextView
        // Leaves the icon untouched when there is no text view or when
        // ActionItemFactory.isEditable reports true.
        if (textView == null || ActionItemFactory.isEditable(textView)) {
            return
        }
        // Importance is 2 while touch exploration is enabled and 1 when it is disabled.
        val importance = if (isEnabled) 2 else 1
        val viewMap = ViewSupport.viewMap
        delegate.iconView.setImportantForAccessibility(importance)
    }

    override fun onPictureTaken(data: ByteArray, width: Int, height: Int) {
        // Picture bytes and size go to CameraSourcePreview.deliverPicture, with target used as the
        // MediaCaptureCallback.
        CameraSourcePreview.deliverPicture(this.target as MediaCaptureCallback, data, width, height)
    }
}
