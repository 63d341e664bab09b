package app.payment2

import android.animation.Animator
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import app.audio.Api29Audio
import app.audio.Api32Audio
import app.audio.AudioConfig
import app.cache.BitmapCache
import app.camera.core.CoreQuirks
import app.camera.device.CameraQuirks
import app.camera.futures.FutureListener
import app.camera.session.ClosableResource
import app.concurrent.ResultCompleter
import loader.ViewBindingAdapters
import app.fonts.ProviderQuery
import app.keys.KeyValue
import app.media.ClockConsumer
import app.media.sync.TimeSync
import app.media.util.Platform
import app.network.ApiClient
import app.notify.ApiRequest
import app.payment3.DefaultEncoder
import app.payment3.DefaultValidator
import app.payment3.GPayViewModel
import app.payment7.ConfirmationListener
import app.payment7.PaymentAnalyticsTracker
import app.nfc.NfcDocumentSubmitter
import app.reflect.binary.AnnotationArgVisitor
import app.reflect.binary.AnnotationArrayVisitor
import app.reflect.constants.ClassLiteral
import app.reflect.loader.ArrayArgumentVisitor
import app.reflect.names.ClassIdentifier
import app.reflect.names.Identifier
import app.retrofit.ResponseConverter
import app.sdk.AppContextProvider
import app.storage.TrackedValue
import app.stripe.ApiResultListener
import app.stripe.core.ApiModel
import app.stripe.errors.ApiError
import app.text.keys.DefaultKeyMapping
import app.text.keys.InputField
import app.text.keys.KeyCodes
import app.text.keys.KeyMapping
import app.ui.compat.InsetsSnapshot
import app.ui.insets.InsetsListener
import app.ui.padding.RelativePadding
import app.ui.support.ActionItemFactory
import app.workflow.network.WorkflowApi
import app.util.holder.EmptyList
import com.valviren.features.payments.providers.stripe.StripeCardPaymentDialogFragment
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomappbar.BottomAppBar
import com.ixsafen.android.sdk.capture.common.di.SdkComponent
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository_Factory
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.javax.inject.Provider
import com.stripe.android.model.StripeIntent.Status
import `j$`.util.Optional
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.helpers.m_2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.ResponseBody

class TaggedWrapper : AnnotationArgVisitor, ResponseConverter, FutureListener<Any?>, InsetsListener, ProviderQuery,
    Provider<Any>, ApiResultListener, KeyMapping, Continuation<Any?, Any?>, ConfirmationListener {

    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(tag: Int, dummy: Boolean) {
        kind = tag
    }

    constructor(newValue: Any?, tag: Int) {
        kind = tag
        value = newValue
    }

    constructor(group: ViewGroup) {
        kind = 23
        value = group.overlay
    }

    constructor(tag: Int) {
        kind = tag
        value = when (tag) {
            4 -> AppContextProvider.getApplicationContext().getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences",
                Context.MODE_PRIVATE
            )
            19 -> CoreQuirks.instance.get(LargeJpegImageQuirk::class.java) as LargeJpegImageQuirk?
            21 -> null
            22 -> CopyOnWriteArrayList<Any>()
            27 -> {
                val cacheSize = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
                BitmapCache(cacheSize, 1)
            }
            28 -> AtomicInteger(0)
            else -> CameraQuirks.instance.get(
                ExtraSupportedSurfaceCombinationsQuirk::class.java
            ) as ExtraSupportedSurfaceCombinationsQuirk?
        }
    }

    constructor(audioConfig: AudioConfig) {
        kind = 1
        value = AudioAttributes.Builder()
            .setContentType(audioConfig.contentType)
            .setFlags(audioConfig.flags)
            .setUsage(audioConfig.usage)
            .also { builder ->
                if (Platform.SDK_INT >= 29) {
                    Api29Audio.setCapturePolicy(builder, audioConfig.capturePolicy)
                }
                if (Platform.SDK_INT >= 32) {
                    Api32Audio.setSpatialization(builder, audioConfig.spatialization)
                }
            }
            .build()
    }

    constructor(context: Context, uri: Uri) {
        kind = 8
        value = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    @Throws(JSONException::class)
    constructor(metadata: JSONObject, storage: com.google.firebase.storage.f_2) : this(29, false) {
        val metadataValues = com.google.firebase.storage.e_2()
        value = metadataValues

        metadata.optString("generation")
        metadata.optString("name")
        metadata.optString("bucket")
        metadata.optString("metageneration")
        metadata.optString("timeCreated")
        metadata.optString("updated")
        metadata.optLong("size")
        metadata.optString("md5Hash")
        if (metadata.has("metadata") && !metadata.isNull("metadata")) {
            val jSONObject = metadata.getJSONObject("metadata")
            val it = jSONObject.keys()
            while (it.hasNext()) {
                val string = it.next()
                putMetadata(string, jSONObject.getString(string))
            }
        }

        getStringOrNull("contentType", metadata)?.let { str ->
            (value as com.google.firebase.storage.e_2).a = TrackedValue.withUserValue(str)
        }
        getStringOrNull("cacheControl", metadata)?.let { str ->
            metadataValues.b = TrackedValue.withUserValue(str)
        }
        getStringOrNull("contentDisposition", metadata)?.let { str ->
            metadataValues.c = TrackedValue.withUserValue(str)
        }
        getStringOrNull("contentEncoding", metadata)?.let { str ->
            metadataValues.d = TrackedValue.withUserValue(str)
        }
        getStringOrNull("contentLanguage", metadata)?.let { str ->
            metadataValues.e = TrackedValue.withUserValue(str)
        }
    }

    override fun visitValue(name: Identifier?, argument: Any?) {}

    override fun visitAnnotation(name: Identifier?, classId: ClassIdentifier?): AnnotationArgVisitor? {
        return null
    }

    override fun onKeyEvent(keyItem: KeyEvent): InputField? {
        var proxyKey: InputField? = null
        proxyKey = if (keyItem.isShiftPressed && keyItem.isCtrlPressed) {
            val key = ActionItemFactory.packIntToLong(keyItem.keyCode)
            when {
                KeyValue.isEqualValue(key, KeyCodes.directionLeft) -> InputField.SELECT_LEFT_WORD
                KeyValue.isEqualValue(key, KeyCodes.directionRight) -> InputField.SELECT_RIGHT_WORD
                KeyValue.isEqualValue(key, KeyCodes.directionUp) -> InputField.SELECT_PREV_PARAGRAPH
                KeyValue.isEqualValue(key, KeyCodes.directionDown) -> InputField.SELECT_NEXT_PARAGRAPH
                else -> null
            }
        } else if (keyItem.isCtrlPressed) {
            val key = ActionItemFactory.packIntToLong(keyItem.keyCode)
            when {
                KeyValue.isEqualValue(key, KeyCodes.directionLeft) -> InputField.LEFT_WORD
                KeyValue.isEqualValue(key, KeyCodes.directionRight) -> InputField.RIGHT_WORD
                KeyValue.isEqualValue(key, KeyCodes.directionUp) -> InputField.PREV_PARAGRAPH
                KeyValue.isEqualValue(key, KeyCodes.directionDown) -> InputField.NEXT_PARAGRAPH
                KeyValue.isEqualValue(key, KeyCodes.letterH) -> InputField.DELETE_PREV_CHAR
                KeyValue.isEqualValue(key, KeyCodes.delete) -> InputField.DELETE_NEXT_WORD
                KeyValue.isEqualValue(key, KeyCodes.backspace) -> InputField.DELETE_PREV_WORD
                KeyValue.isEqualValue(key, KeyCodes.backslash) -> InputField.DESELECT
                else -> null
            }
        } else if (keyItem.isShiftPressed) {
            val key = ActionItemFactory.packIntToLong(keyItem.keyCode)
            when {
                KeyValue.isEqualValue(key, KeyCodes.moveHome) -> InputField.SELECT_LINE_LEFT
                KeyValue.isEqualValue(key, KeyCodes.moveEnd) -> InputField.SELECT_LINE_RIGHT
                else -> null
            }
        } else if (keyItem.isAltPressed) {
            val key = ActionItemFactory.packIntToLong(keyItem.keyCode)
            when {
                KeyValue.isEqualValue(key, KeyCodes.backspace) -> InputField.DELETE_FROM_LINE_START
                KeyValue.isEqualValue(key, KeyCodes.delete) -> InputField.DELETE_TO_LINE_END
                else -> null
            }
        } else {
            null
        }

        return proxyKey ?: (value as DefaultKeyMapping).onKeyEvent(keyItem)
    }

    override fun visitEnd() {}

    override fun onError(error: ApiError) {
        when (kind) {
            20 -> {
                Log.d("[GOOGLE PAY]", "[GOOGLE PAY] Charging Order -> FAILED CONFIRMATION (Error Msg: ${error.message})")
                (value as GPayViewModel).completeOrder(false, DefaultEncoder.INSTANCE, error.message)
            }
            else -> {
                Log.d("STRIPE", "[STRIPE] Charging Order -> FAILED CONFIRMATION (Error Msg: ${error.message})")
                (value as StripeCardPaymentDialogFragment).paymentViewModel().onChargeResult(error.message, false)
            }
        }
    }

    override fun close() {
        (value as ContentProviderClient?)?.release()
    }

    fun copyMetadata(): com.google.firebase.storage.e_2 {
        return com.google.firebase.storage.e_2(0).apply {
            a = TrackedValue.withDefault("")
            b = TrackedValue.withDefault("")
            c = TrackedValue.withDefault("")
            d = TrackedValue.withDefault("")
            e = TrackedValue.withDefault("")
            f = TrackedValue.withDefault(Collections.emptyMap<String, String>())

            (value as com.google.firebase.storage.e_2).let { input ->
                Preconditions.checkNotNull(input)
                a = input.a
                b = input.b
                c = input.c
                d = input.d
                e = input.e
                f = input.f
            }
        }
    }

    override fun visitArray(name: Identifier): AnnotationArrayVisitor? {
        if ("b" == name.asText()) {
            return ArrayArgumentVisitor(this, 2)
        }
        return null
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot, padding: RelativePadding): InsetsSnapshot {
        val bar = value as BottomAppBar
        if (bar.u1) {
            bar.B1 = insets.systemBottom()
        }
        var leftChanged = false
        if (bar.v1) {
            leftChanged = bar.D1 != insets.systemLeft()
            bar.D1 = insets.systemLeft()
        }
        var rightChanged = false
        if (bar.w1) {
            rightChanged = bar.C1 != insets.systemRight()
            bar.C1 = insets.systemRight()
        }
        if (leftChanged || rightChanged) {
            val firstAnimator: Animator? = bar.l1
            firstAnimator?.cancel()
            val secondAnimator: Animator? = bar.k1
            secondAnimator?.cancel()
            bar.J()
            bar.I()
        }
        return insets
    }

    override fun get(): Any {
        return when (kind) {
            9 -> (value as SdkComponent)
                .ixsafenFetcher().apply { ViewBindingAdapters.requireNotNullFromComponent(this) }
            10 -> ((value as TaggedWrapper)
                .get() as IxsafenFetcher)
                .let { fetcher ->
                    (fetcher.a.b(WorkflowApi::class.java) as WorkflowApi).apply {
                        ViewBindingAdapters.requireNotNullFromProvides(this)
                    }
                }
            else -> NfcDocumentSubmitter(
                (value as NfcDataRepository_Factory).get()
            )
        }
    }

    override fun visitClassLiteral(name: Identifier?, literal: ClassLiteral?) {}

    override fun onResult(result: ApiModel) {
        when (kind) {
            20 -> {
                if ((result as PaymentAnalyticsTracker).intent.status == Status.Succeeded) {
                    Log.d("[GOOGLE PAY]", "[GOOGLE PAY] Charging Order -> SUCCESSFUL CONFIRMATION")
                    (value as GPayViewModel).completeOrder(true, null, null)
                }
                else {
                    val error = result.intent.lastError?.message
                    Log.d("[GOOGLE PAY]", "[GOOGLE PAY] Charging Order -> FAILED CONFIRMATION (Error Msg: $error)")
                    (value as GPayViewModel).completeOrder(false, DefaultValidator.INSTANCE, error)
                }
            }
            else -> {
                if ((result as PaymentAnalyticsTracker).intent.status == Status.Succeeded) {
                    Log.d("STRIPE", "[STRIPE] Charging Order -> SUCCESSFUL CONFIRMATION")
                    (value as StripeCardPaymentDialogFragment).paymentViewModel().onChargeResult(null, true)
                }
                else {
                    val error = result.intent.lastError?.message
                    Log.d("STRIPE", "[STRIPE] Charging Order -> FAILED CONFIRMATION (Error Msg: $error)")
                    (value as StripeCardPaymentDialogFragment).paymentViewModel().onChargeResult(error, false)
                }
            }
        }
    }

    override fun visitEnum(name: Identifier?, enumClassId: ClassIdentifier?, entryName: Identifier?) {}

    fun findJpegEndOffset(jpeg: ByteArray): Int {
        if ((value as LargeJpegImageQuirk?) == null || !(Build.BRAND.equals("Samsung", ignoreCase = true) && LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US)) || LargeJpegImageQuirk.d() || jpeg.size > 10000000)) {
            return jpeg.size
        }
        var xSize = 2
        var endOffset = -1

        while (xSize + 4 <= jpeg.size && jpeg[xSize].toInt() == 0xFFFFFFFF.toInt()) {
            val segmentSize = ((jpeg[xSize + 2].toInt() shl 8) and 0xFF00) or
                    ((jpeg[xSize + 3].toInt() and 0xFF))

            // Start-of-scan marker: look for the end-of-image marker after it
            if (jpeg[xSize].toInt() == 0xFFFFFFFF.toInt() && jpeg[xSize + 1].toInt() == 0xFFFFFFDA.toInt()) {
                var i = xSize + 2

                while (i + 2 <= jpeg.size) {
                    if (jpeg[i].toInt() == 0xFFFFFFFF.toInt() && jpeg[i + 1].toInt() == 0xFFFFFFD9.toInt()) {
                        return if (i == -1) {
                            jpeg.size
                        } else {
                            i + 2
                        }
                    }
                    i++
                }
                endOffset = -1
                return if (endOffset == -1) {
                    jpeg.size
                } else {
                    endOffset
                }
            }
            xSize += segmentSize + 2
        }

        return jpeg.size
    }

    suspend fun sendRequest(address: String, endPoint: String): Result<Any?> {
        val request = ApiRequest(address, null, 6)
        return (value as ApiClient).execute(endPoint, request, EmptyList)
    }

    fun syncClockOffset() {
        val consumer = value as ClockConsumer
        val offset = synchronized(TimeSync.lock) {
            if (TimeSync.isSynced) TimeSync.offsetMs else -9223372036854775807L
        }
        consumer.timeOffsetMs = offset
        consumer.invalidate(true)
    }

    override fun onFailure(t: Throwable) {
        when (kind) {
            6 -> (value as ClosableResource).close()
            else -> {
                val completer = value as ResultCompleter
                if (t is TimeoutException) {
                    completer.setException(t)
                } else {
                    completer.set(Collections.emptyList<Any>())
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            6 -> {}
            else -> {
                val list = result as List<*>
                (value as ResultCompleter).set(ArrayList(list))
            }
        }
    }

    fun cacheBitmap(key: String, bitmap: Bitmap) {
        synchronized(this) {
            if ((value as BitmapCache).get(key.hashCode().toString()) == null) {
                (value as BitmapCache).put(key.hashCode().toString(), bitmap)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun putMetadata(myKey: String, myValue: String) {
        with(value as com.google.firebase.storage.e_2) {
            if (!f.isUserProvided) {
                f = TrackedValue.withUserValue(HashMap<String, String>())
            }
            (f.value as MutableMap<String, String>)[myKey] = myValue
        }
    }

    override fun convert(body: Any?): Any? {
        val responseBody = body as ResponseBody
        return Optional.ofNullable((value as ResponseConverter).convert(responseBody))
    }

    override fun then(task: Task<Any?>): Any? {
        val b = value as m_2
        if (!task.isSuccessful) {
            val exception = task.exception
            Preconditions.checkNotNull(exception)
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception?.message + "\n\n Failing open with a fake token.")
            return b.G("NO_RECAPTCHA")
        }
        return b.G(task.result as String)
    }

    override fun queryProvider(uri: Uri, strings: Array<String>?, strings2: Array<String>?): Cursor? {
        val it = (value as ContentProviderClient?) ?: return null
        return try {
            it.query(uri, strings, "query = ?", strings2, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    companion object {
        @JvmField
        var instance: TaggedWrapper? = null

        @Synchronized
        @JvmStatic
        fun getInstance(): TaggedWrapper {
            if (instance == null) {
                instance = TaggedWrapper(0, false)
            }
            return instance!!
        }

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TaggedWrapper {
            val obj = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode)
            return TaggedWrapper(obj, 14)
        }

        @Throws(JSONException::class)
        @JvmStatic
        fun getStringOrNull(name: String, metadata: JSONObject): String? {
            return if (metadata.has(name) && !metadata.isNull(name)) metadata.getString(name) else null
        }
    }
}
