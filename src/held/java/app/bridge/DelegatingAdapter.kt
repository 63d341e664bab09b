/*
 * Routes calls from many unrelated interfaces to a single object held in delegate, with kind
 * recording which role the instance was built for. Each constructor sets kind and usually creates
 * or stores the matching delegate. Each method then casts delegate to the type its role needs, so
 * calling a method meant for another role fails with a ClassCastException. Roles include
 * URL-encoded parameter building, segment indexing, content-provider font queries, analytics
 * breadcrumbs, insets handling, load-state tracking and barcode encoding.
 */
package app.bridge

import analytics.EventReceiver
import android.app.Activity
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.os.StatFs
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import annotations.AnnotationSet
import barcode.BarcodeEncoder
import barcode.BarcodeType
import binary.ArgumentVisitor
import binary.ArrayArgumentVisitor
import bitmatrix.BitGrid
import breadcrumbs.BreadcrumbFeed
import camerasession.SessionHandle
import checks.Checks
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationBarView
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.common.di.SdkComponent
import com.ixsafen.javax.inject.Provider
import com.ixsafen.workflow.WorkflowConfig
import com.paytm.pgsdk.PaytmWebView
import composables.ComposableBlock
import configs.ConfigProvider
import constants.ClassLiteral
import crashlog.EventSink
import crashlog.LogWriteTask
import creation.ObjectFactory
import descriptors.BuiltDescriptor
import descriptors.DeclarationOwner
import descriptors.DescriptorBuilder
import descriptors.MemberKind
import descriptors.ReceiverParameter
import descriptors.VisibilityLevel
import ean.Ean13Encoder
import edge.EdgeInsetsCallback
import flowstate.StateEvent
import flowstate.StateOwner
import fontquery.QueryWrapper
import functions.SimpleFunction
import futures.ResponseTask
import futures.ResultCallback
import header.ArrayCollector
import header.HeaderFields
import inject.InstanceFactory
import insets.InsetsListener
import insets.InsetsSnapshot
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.EnumMap
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import loading.Done
import loading.Failed
import loading.Idle
import loading.LoadState
import loading.Running
import logging.CameraLog
import menus.MenuCallback
import menus.MenuModel
import names.ClassRef
import names.Identifier
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import paramcodec.decodedValues
import params.ValuesView
import quirks.QuirkSet
import recording.FileOutputTarget
import richtext.InlineContent
import runners.UiTask
import segments.SegmentIndex
import segmenturi.SegmentUri
import store.EntryStore
import substitution.SubstitutionRule
import support.ContextHolder
import support.Flows
import text.TextPlaceholder
import typesys.TypeRef
import urlcodec.ParamsBuilder
import urlcodec.ValuesBuilder
import urlcodec.decodeUrlComponent
import urlcodec.encodeUrlParameter
import verification.ConfigFetchException
import viewmodels.ViewModelResolver
import wrappers.BlockAdapter

/**
 * Multi-purpose adapter: [kind] selects the role this instance plays and
 * [delegate] holds the object that role works on.
 */
class DelegatingAdapter : ArgumentVisitor, ResultCallback<Void?>, BarcodeEncoder, QueryWrapper, Provider<Any?>,
    InstanceFactory, InsetsListener, SegmentIndex, ParamsBuilder, Continuation<Any?, Any?>, Callback,
    EventReceiver, BreadcrumbFeed, StateOwner, MenuCallback, ObjectFactory, DescriptorBuilder {
    /**
     * Fixed at construction; only get() and the constructors branch on it.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped target of every role; it is replaced only by register() after construction.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Leaves delegate null, so until register() runs, onEvent drops events and close does nothing.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Every descriptor setter in this class ignores its argument and returns this, so chained
     * calls change nothing and build() just returns whatever delegate holds.
     */
    override fun setVisibility(visibility: VisibilityLevel): DescriptorBuilder {
        return this
    }

    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem): Boolean {
        NavigationBarView.f
        // The result is true only when a listener exists and its onItemSelected returns false.
        val listener = (delegate as NavigationBarView).e
        return listener != null && !listener.onItemSelected(item)
    }

    override fun appendAll(name: String, values: Iterable<String>) {
        // Names are encoded with the flag false and values with true, matching add(); getAll() and
        // names() encode and decode the same way when reading.
        val encodedName = name.encodeUrlParameter(false)
        val encodedValues = values.map { it.encodeUrlParameter(true) }
        (delegate as ValuesBuilder).appendAll(encodedName, encodedValues)
    }

    override fun setSubstitution(substitution: SubstitutionRule?): DescriptorBuilder {
        return this
    }

    override fun keepSignature(): DescriptorBuilder {
        return this
    }

    /**
     * Turns an analytics event into a breadcrumb and queues it on the controller's worker rather
     * than writing it on the calling thread.
     */
    override fun onEvent(bundle: Bundle, name: String?) {
        // A null handler means register() has not run yet, so the event is dropped silently.
        val handler = delegate as EventSink?
        if (handler != null) {
            try {
                val breadcrumb = "\$A\$:" + bundleToJson(bundle, name)
                val core = handler.core
                // Milliseconds since the core's start time, so each breadcrumb carries a relative
                // time, not a wall-clock one.
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogWriteTask(controller, elapsed, breadcrumb)
                controller.worker.submit(task)
            } catch (e: JSONException) {
                // On a serialization failure only a warning is logged and the event is lost;
                // nothing is rethrown.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Replaces the dialog's insets callback with one built from the new insets, keeping at most
     * one registered.
     */
    override fun onApplyInsets(view: View?, insets: InsetsSnapshot?): InsetsSnapshot? {
        val dialog = delegate as BottomSheetDialog
        val previous = dialog.n
        // The old callback must be removed from the list first, or it would keep running alongside
        // the new one after this call.
        if (previous != null) {
            dialog.f.i1.remove(previous)
        }
        val callback = EdgeInsetsCallback(dialog.j, insets)
        dialog.n = callback
        callback.applyTo(dialog.window)
        val behavior = dialog.f
        val current = dialog.n
        val callbacks = behavior.i1
        // The contains check stops the same callback being added twice when insets are applied
        // again before it changes.
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        return insets
    }

    override fun keepSource(): DescriptorBuilder {
        return this
    }

    override fun isExplicit(): Boolean {
        return true
    }

    override fun setName(name: Identifier): DescriptorBuilder {
        return this
    }

    override fun setReturnType(type: TypeRef): DescriptorBuilder {
        return this
    }

    override fun firstSegmentNum(): Long {
        return 0L
    }

    /**
     * Reads header fields by key: version is stored only when the value is an IntArray, otherwise
     * the old value stays.
     */
    override fun visit(name: Identifier, value: Any?) {
        val key = name.asString()
        val isVersion = "version" == key
        val fields = delegate as HeaderFields
        if (isVersion) {
            if (value is IntArray) {
                fields.version = value
            }
        } else if ("multifileClassName" == key) {
            // Unlike version, a non-String value clears multifileClassName to null.
            fields.multifileClassName = if (value is String) value else null
        }
    }

    /**
     * Describes a single segment: count and availability are always 1, start number and start time
     * 0, and the duration is the whole period.
     */
    override fun segmentCount(periodDurationUs: Long): Long {
        return 1L
    }

    override fun availableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 1L
    }

    /**
     * Unwraps InvocationTargetException so the caller sees the constructor's own exception as the
     * cause.
     */
    override fun construct(): Any? {
        val constructor = delegate as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            // Access failures are reported as AssertionError, which callers catching Exception
            // will not catch.
            throw AssertionError(e)
        }
    }

    override fun visitAnnotation(classRef: ClassRef?, name: Identifier?): ArgumentVisitor? {
        return null
    }

    override fun dropOriginal(): DescriptorBuilder {
        return this
    }

    /**
     * Inserting an id that already exists replaces its entry; LinkedHashMap keeps that key's
     * original position.
     */
    fun putInlineContent(id: String?, width: Long, height: Long, verticalAlign: Int, content: ComposableBlock?) {
        val contents = delegate as LinkedHashMap<String?, Any?>
        // Arguments go in the order width, verticalAlign, height, not in the order this method
        // receives them.
        val placeholder = TextPlaceholder(width, verticalAlign, height)
        val adapter = BlockAdapter(content, 0)
        val block = ComposableBlock(true, -254047745, adapter)
        contents.put(id, InlineContent(placeholder, block))
    }

    /**
     * Appends one encoded pair; reset() clears everything appended so far.
     */
    fun add(name: String, value: String) {
        val encodedName = name.encodeUrlParameter(false)
        val encodedValue = value.encodeUrlParameter(true)
        (delegate as ValuesBuilder).append(encodedName, encodedValue)
    }

    fun reset() {
        (delegate as ValuesBuilder).clear()
    }

    /**
     * Returns the free space of the output file's parent directory, or Long.MAX_VALUE when it
     * cannot be read.
     */
    fun availableBytes(): Long {
        val options = delegate as FileOutputTarget?
        return try {
            if (options !is FileOutputTarget) {
                // AssertionError is not a RuntimeException, so an unknown option type escapes the
                // catch below instead of giving Long.MAX_VALUE.
                throw AssertionError("Unknown OutputOptions: $options")
            }
            // A file with no parent throws NullPointerException here, which the catch turns into
            // Long.MAX_VALUE.
            val parentFile = options.settings.file.parentFile!!
            val path = parentFile.path
            StatFs(path).availableBytes
        } catch (e: RuntimeException) {
            CameraLog.warn("OutputStorageImpl", "Fail to access the available bytes.", e)
            Long.MAX_VALUE
        }
    }

    fun currentState(): LoadState {
        return (delegate as MutableStateFlow<*>).value as LoadState
    }

    // Finished or idle states always give way; a running state only to a higher rank; a failed state stays.
    fun updateState(newState: LoadState) {
        (delegate as MutableStateFlow<LoadState>).update { current ->
            when (current) {
                is Done, Idle -> newState
                is Running -> if (newState.rank <= current.rank) current else newState
                is Failed -> current
            }
        }
    }

    override fun timeOf(segmentNum: Long): Long {
        return 0L
    }

    override fun onMenuModeChange(menu: MenuModel?) {}

    override fun visitEnd() {}

    override fun build(): BuiltDescriptor {
        return delegate as SimpleFunction
    }

    override fun state(): StateFlow<*> {
        return delegate as StateFlow<*>
    }

    /**
     * Delegate may be null because acquireUnstableContentProviderClient returns null when no
     * provider matches the URI.
     */
    override fun close() {
        val client = delegate as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    override fun setOwner(owner: DeclarationOwner): DescriptorBuilder {
        return this
    }

    override fun entries(): Set<*> {
        // Entries are read through a decoded view of the builder, so callers see decoded names and
        // values.
        return (decodedValues(delegate as ValuesBuilder) as ValuesView).entries()
    }

    /**
     * data and filePartClassNames share collector mode 0, strings uses mode 1, and any other array
     * key is skipped by returning null.
     */
    override fun visitArray(name: Identifier): ArrayArgumentVisitor? {
        val key = name.asString()
        if ("data" != key && "filePartClassNames" != key) {
            if ("strings" == key) {
                return ArrayCollector(this, 1)
            }
            return null
        }
        return ArrayCollector(this, 0)
    }

    override fun durationOf(segmentNum: Long, periodDurationUs: Long): Long {
        return periodDurationUs
    }

    /**
     * kind 8 reads the remote config from the SDK component and fails fast if it is null; every
     * other kind reads the workflow config from the provider's config.
     */
    override fun get(): Any? {
        when (kind) {
            8 -> {
                val config = (delegate as SdkComponent).ixsafenRemoteConfig()
                Checks.requireNonNull(config)
                return config
            }
            else -> {
                val workflowConfig = ((delegate as ConfigProvider).get() as IxsafenConfig).workflowConfig
                return workflowConfig as WorkflowConfig
            }
        }
    }

    override fun visitClassLiteral(name: Identifier?, value: ClassLiteral?) {}

    override fun setParameters(parameters: List<*>?): DescriptorBuilder {
        return this
    }

    /**
     * Stores the handler that onEvent sends breadcrumbs to; until this runs, events are dropped.
     */
    override fun register(handler: EventSink?) {
        delegate = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun visitEnum(name: Identifier?, enumClass: ClassRef?, entryName: Identifier?) {}

    override fun segmentNumAt(timeUs: Long, periodDurationUs: Long): Long {
        return 0L
    }

    override fun nextSegmentAvailableTime(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return -9223372036854775807L
    }

    /**
     * Ignores segmentNum and returns the single held URI, in line with the one-segment index
     * above.
     */
    override fun uriOf(segmentNum: Long): SegmentUri {
        return delegate as SegmentUri
    }

    /**
     * Keys are stored encoded; decoding each one lets callers test names in plain form, and names
     * that decode alike merge in the set.
     */
    override fun names(): Set<String> {
        val keys = ((delegate as ValuesBuilder).values as Map<String, *>).keys
        return keys.map { it.decodeUrlComponent() }.toSet()
    }

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): DescriptorBuilder {
        return this
    }

    /**
     * Any failure closes the held session handle.
     */
    override fun onFailure(e: Throwable) {
        (delegate as SessionHandle).close()
    }

    /**
     * The HTTP callback arrives off the main thread, so the work is posted to the web view's
     * activity UI thread.
     */
    override fun onResponse(call: Call, response: Response) {
        ((delegate as PaytmWebView).context as Activity).runOnUiThread(ResponseTask(this, response, false, 5))
    }

    override fun onSuccess(result: Void?) {}

    override fun hideOnClash(): DescriptorBuilder {
        return this
    }

    /**
     * Encodes the name the same way append does, so lookups match, then decodes values with plus
     * treated as space; a missing name gives null.
     */
    override fun getAll(name: String): List<String>? {
        val encodedName = name.encodeUrlParameter(false)
        val values = (delegate as ValuesBuilder).getAll(encodedName)
        return values?.map { it.decodeUrlComponent(plusIsSpace = true) }
    }

    override suspend fun handle(event: StateEvent?): Any? {
        return null
    }

    override fun hideForResolution(): DescriptorBuilder {
        return this
    }

    override fun skipOverriddenCopies(): DescriptorBuilder {
        return this
    }

    /**
     * On success, runs the held action with the client from the task result.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            return (task.result as RecaptchaTasksClient).executeTask(delegate as RecaptchaAction)
        }
        val exception = task.exception
        K_2.i(exception)
        // Config fetch failures are treated as non-fatal: logged at info and turned into a
        // successful task with an empty string.
        if (exception is ConfigFetchException) {
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                Log.i(
                    "RecaptchaHandler",
                    "Ignoring error related to fetching recaptcha config - " + exception.message
                )
            }
            return Tasks.forResult("")
        }
        // Any other failure is passed on as a failed task carrying the same exception.
        return Tasks.forException<Any?>(exception!!)
    }

    /**
     * Only UPC-A is accepted; a leading zero makes it EAN-13, e.g. "036000291452" becomes
     * "0036000291452" and is encoded by the held EAN-13 encoder.
     */
    override fun encode(contents: String?, format: BarcodeType?, hints: EnumMap<*, *>?): BitGrid {
        if (format != BarcodeType.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        val padded = "0$contents"
        val ean13 = BarcodeType.EAN_13
        return (delegate as Ean13Encoder).encode(padded, ean13, hints)
    }

    override fun firstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 0L
    }

    override fun setReceiverParameter(receiver: ReceiverParameter?): DescriptorBuilder {
        return this
    }

    override fun setKind(kind: MemberKind): DescriptorBuilder {
        return this
    }

    override fun keepParameterNames(): DescriptorBuilder {
        return this
    }

    /**
     * Uses the fixed selection "query = ?", so selectionArgs should hold exactly one value; a null
     * client or a RemoteException gives null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = delegate as ContentProviderClient?
        if (client == null) {
            return null
        }
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Network failures are also posted to the UI thread, through a different task than onResponse
     * uses.
     */
    override fun onFailure(call: Call, e: IOException) {
        ((delegate as PaytmWebView).context as Activity).runOnUiThread(UiTask(this, 11))
    }

    constructor(encodedParametersBuilder: ValuesBuilder) {
        kind = 14
        delegate = encodedParametersBuilder
    }

    /**
     * Builds the delegate from kind: 6 an EAN-13 encoder, 19 an entry store, 22 a flow starting at
     * false, 28 a state flow starting at Idle, anything else an empty LinkedHashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> delegate = Ean13Encoder(0)
            19 -> delegate = EntryStore()
            22 -> delegate = Flows.mutableOf(false)
            28 -> delegate = MutableStateFlow(Idle)
            else -> delegate = LinkedHashMap<Any?, Any?>()
        }
    }

    constructor(outputOptions: FileOutputTarget) {
        kind = 29
        delegate = outputOptions
    }

    /**
     * kind 18 holds the JPEG-metadata quirk; any other kind holds the closed-session quirk, either
     * of which may be absent from the set.
     */
    constructor(quirks: QuirkSet, kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> delegate = quirks.get(IncorrectJpegMetadataQuirk::class.java)
            else -> delegate = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java)
        }
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) {
        kind = 26
        val resolver = ViewModelResolver(store, factory, defaultCreationExtras)
        delegate = resolver
    }

    constructor(context: Context) {
        kind = 4
        delegate = ContextHolder(context, null)
    }

    /**
     * The client stays held until close() releases it.
     */
    constructor(context: Context, uri: Uri) {
        kind = 7
        delegate = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, name: String?): String {
            val eventJson = JSONObject()
            val paramsJson = JSONObject()
            for (key in bundle.keySet()) {
                paramsJson.put(key, bundle.get(key))
            }
            eventJson.put("name", name)
            eventJson.put("parameters", paramsJson)
            return eventJson.toString()
        }
    }
}
