/*
 * Wraps one untyped delegate and an integer kind, and implements many unrelated callback, loader,
 * reader and logging interfaces, most of whose methods cast delegate to the type they need. Which
 * methods a caller may use depends on what was stored in delegate and, for build, k, onSuccess and
 * onFailure, also on kind; a mismatch fails at the cast. The companion's loadBranchConfig fills
 * one shared holder with the parsed branch.json asset, which hasConfigKey and useTestInstance then
 * read. The byte-reading methods share the delegate stream, so each call continues where the
 * previous one stopped.
 */
package app.util.holder

import analytics.AnalyticsComponent
import analytics.AnalyticsRuntime
import app.analytics3.EventListener
import analytics.MeasurementService
import android.app.Application
import android.content.ContentResolver
import android.content.res.AssetManager
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.l1_2
import androidx.appcompat.widget.m1_2
import androidx.databinding.h_2
import app.AppModule
import appres.Colors
import binding.AppIdentity
import binding.TextBindingAdapter
import app.dashboard.binding.DeveloperOptionsDialogBinding
import app.dashboard.binding.ItemEditBinding
import branchconfig.ConfigKey
import app.futures.ResultCallback
import camera.CharacteristicsCompat
import choice.ChoiceList
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmj
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmk
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzml
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmm
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmn
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznf
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzng
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznh
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzse
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzst
import components.WrappedComponent
import content.ContextColors
import converter.JsonConverter
import di.ContextHolder
import dynamicrange.DynamicRangeProfilesWrapper
import dynamicrange.DynamicRanges
import encoder.EncoderErrorListener
import facedetection.FaceDetectionEvent
import app.valsavel.binding.ValsaVelFormFieldsBinding
import futures.ResultCompleter
import insets.InsetsCompat
import insets.InsetsListener
import insets.RootInsetsReader
import insets.ViewInsets
import instances.InstanceProvider
import io.reactivex.rxjava3.core.m_2
import io.reactivex.rxjava3.disposables.Disposable
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.HashMap
import kotlinx.serialization.json.Json
import loader.AssetFetcherFactory
import loader.AssetLoader
import loader.Loader
import loader.LoaderFactory
import app.modelregistry.ModelLoaderRegistry
import loader.UriFetcherFactory
import loader.UriLoader
import lookup.LookupResult
import mapping.ValueMapper
import metadata.MetadataVersion
import naming.ClassIdentifier
import org.json.JSONException
import org.json.JSONObject
import provider.ComponentProvider
import providers.JsonProvider
import reader.ByteReader
import reader.EndOfStreamException
import reflection.KotlinClassReader
import confirmation.ConfirmationType
import source.PackageSource
import tasks.DeferredTask

/**
 * delegate is a var so loadBranchConfig can set it after construction; kind never changes and
 * picks the branch in several methods below.
 */
class ValueHolder(
    @JvmField var delegate: Any?,
    @JvmField val kind: Int
) : InsetsListener, ValueMapper, InstanceProvider, m_2, zzv, EventListener, ComponentProvider, PackageSource, ResultCallback, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, ByteReader, h_2 {
    /**
     * Leaves delegate null, so the holder is usable only once delegate is assigned, as
     * loadBranchConfig does with kind 12.
     */
    constructor(kind: Int) : this(null, kind)

    /**
     * Uses kind 4 and hands the component to K_2.i before the constructor returns.
     */
    constructor(component: WrappedComponent) : this(component, 4) {
        K_2.i(component)
    }

    /**
     * Starts with an empty HashMap as delegate and kind 17.
     */
    constructor() : this(HashMap<Any, Any>(), 17)

    /**
     * Has three outcomes: null when the key is absent or no config was loaded, the stored boolean
     * when readable, and false, after logging, when the value exists but is not a boolean.
     */
    val useTestInstance: Boolean?
        get() {
            val key = ConfigKey.useTestInstance
            if (!hasConfigKey(key)) {
                return null
            }
            return try {
                (delegate as JSONObject).getBoolean(key.toString())
            } catch (e: JSONException) {
                Log.e(
                    "BranchJsonConfig", "Error parsing branch.json: " + e.message
                )
                false
            }
        }


    /**
     * Sets the margins of delegateImpl.y's layout params from the insets and keeps the view in G
     * sized to the new top margin. It returns insets with top set to 0 when that view exists and M
     * is false.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        // Kept so the end can tell whether insetTop changed and a new insets object must be built.
        val originalTop = insets.top()
        val delegateImpl = delegate as androidx.appcompat.app.a_2
        var insetTop = insets.top()
        val actionModeView = delegateImpl.y
        val guardVisible: Boolean
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val mlp = delegateImpl.y.layoutParams as ViewGroup.MarginLayoutParams
            var marginsChanged = true
            // Only a shown view gets margins from the insets; a hidden one just has a nonzero top
            // margin reset to 0.
            if (delegateImpl.y.isShown) {
                // Both rects are allocated together on first use and reused on later passes.
                if (delegateImpl.n1 == null) {
                    delegateImpl.n1 = Rect()
                    delegateImpl.o1 = Rect()
                }
                val tempRect: Rect = delegateImpl.n1
                val localRect: Rect = delegateImpl.o1
                // tempRect starts as the raw insets; computeFitSystemWindows on E rewrites it and
                // fills localRect, and the new tempRect values become the margins.
                tempRect.set(insets.left(), insets.top(), insets.right(), insets.bottom())
                val subDecor = delegateImpl.E
                if (Build.VERSION.SDK_INT >= 29) {
                    l1_2.a(subDecor, tempRect, localRect)
                } else {
                    // Older platforms only expose computeFitSystemWindows through reflection
                    if (!m1_2.a) {
                        m1_2.a = true
                        try {
                            val method = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows", Rect::class.java, Rect::class.java
                            )
                            m1_2.b = method
                            if (!method.isAccessible) {
                                m1_2.b.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val fitMethod = m1_2.b
                    if (fitMethod != null) {
                        try {
                            fitMethod.invoke(subDecor, tempRect, localRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val top = tempRect.top
                val left: Int = tempRect.left
                val right: Int = tempRect.right
                // When no root insets are available, the side margins of G default to 0.
                val rootInsets: InsetsCompat? = RootInsetsReader.read(delegateImpl.E)
                val leftInset = rootInsets?.left() ?: 0
                val rightInset = rootInsets?.right() ?: 0
                // marginsChanged records whether y's params must be reassigned at the end; equal
                // margins skip the reassignment and the layout request it would cause.
                if (mlp.topMargin == top && mlp.leftMargin == left && mlp.rightMargin == right) {
                    marginsChanged = false
                } else {
                    mlp.topMargin = top
                    mlp.leftMargin = left
                    mlp.rightMargin = right
                    marginsChanged = true
                }

                val context = delegateImpl.l
                // A View is created in G only the first time top is positive. It starts GONE and
                // is added last to E with height equal to the new top margin and side margins from
                // the root insets.
                if (top > 0 && delegateImpl.G == null) {
                    delegateImpl.G = View(context)
                    delegateImpl.G.visibility = View.GONE
                    val lp = FrameLayout.LayoutParams(-1, mlp.topMargin, 51)
                    lp.leftMargin = leftInset
                    lp.rightMargin = rightInset
                    delegateImpl.E.addView(delegateImpl.G, -1, lp)
                } else {
                    // An existing G only gets new params when its height or side margins differ
                    // from the computed values.
                    val guard = delegateImpl.G
                    if (guard != null) {
                        val lp = guard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = lp.height
                        val topMargin = mlp.topMargin
                        if (height != topMargin || lp.leftMargin != leftInset || lp.rightMargin != rightInset) {
                            lp.height = topMargin
                            lp.leftMargin = leftInset
                            lp.rightMargin = rightInset
                            delegateImpl.G.layoutParams = lp
                        }
                    }
                }

                val guard = delegateImpl.G
                val showStatusGuard = guard != null
                // While G is not visible, its background is chosen from a flag bit in the window's
                // system UI visibility: the light guard color when set, the regular one otherwise.
                if (guard != null && guard.visibility != View.VISIBLE) {
                    val statusGuard = delegateImpl.G
                    val lightStatusBar = statusGuard.windowSystemUiVisibility and 8192 != 0
                    if (lightStatusBar) {
                        statusGuard.setBackgroundColor(ContextColors.getColor(context, Colors.abc_decor_view_status_guard_light))
                    } else {
                        statusGuard.setBackgroundColor(ContextColors.getColor(context, Colors.abc_decor_view_status_guard))
                    }
                }

                // Example: top inset 63, G present, M false gives insetTop 0, so the returned
                // insets carry top 0 with left, right and bottom unchanged.
                if (!delegateImpl.M && showStatusGuard) {
                    insetTop = 0
                }
                guardVisible = showStatusGuard
            } else if (mlp.topMargin != 0) {
                mlp.topMargin = 0
                guardVisible = false
            } else {
                guardVisible = false
                marginsChanged = false
            }

            if (marginsChanged) {
                delegateImpl.y.layoutParams = mlp
            }
        } else {
            guardVisible = false
        }

        // Visibility is applied after every branch, so a hidden y or one without margin params
        // also hides G.
        val statusGuard = delegateImpl.G
        if (statusGuard != null) {
            statusGuard.visibility = if (!guardVisible) View.GONE else View.VISIBLE
        }

        // When insetTop still equals originalTop, the incoming insets object is passed on
        // unchanged.
        return ViewInsets.applyInsets(
            view,
            if (originalTop != insetTop) insets.replaceInsets(insets.left(), insetTop, insets.right(), insets.bottom()) else insets
        )
    }

    /**
     * Kind 16 gets an AssetLoader over the AssetManager in delegate; every other kind gets a
     * UriLoader. Both receive this holder, which also implements the fetcher factory interfaces.
     */
    override fun build(registry: ModelLoaderRegistry): Loader {
        return when (this.kind) {
            16 -> AssetLoader(delegate as AssetManager, this, 0)
            else -> UriLoader(this)
        }
    }

    /**
     * A null or empty event logs an internal error with eventName and returns; if runtime is null,
     * nothing happens at all. Otherwise a DeferredTask carrying this holder and kind 9 is posted
     * through service.zzl().
     */
    override fun onEvent(event: String?, eventName: String?, data: Bundle?) {
        val empty = TextUtils.isEmpty(event)
        val service = delegate as MeasurementService
        if (empty) {
            val runtime = service.runtime
            if (runtime != null) {
                val logger = runtime.logger
                AnalyticsRuntime.checkInitialized(logger)
                logger.internalError.logWithArg(
                    "AppId not known when logging event",
                    eventName
                )
                return
            }
        } else {
            service.zzl().post(DeferredTask(this, event, eventName, data, 9))
        }
    }

    /**
     * Example: options ["a","b","c"], offset 10, property "b" stores 1 + 10 = 11; if update
     * returns 12, the result is options[2] = "c". A value not in options stores offset - 1, and a
     * null from update returns null.
     */
    override fun toStringValue(thisRef: Any?, property: Any?): Any? {
        val newValue = property as String
        val choices = delegate as ChoiceList
        val store = choices.range.store
        val options = choices.options
        val indexOf = options.indexOf(newValue)
        val range = choices.range
        val number = store.update(thisRef, indexOf + range.offset) as Int?
        return if (number != null) options[number - range.offset] as String else null
    }

    /**
     * Example: package "com.x" and relative name "Outer.Inner" give "com.x.Outer$Inner"; a root
     * package gives just "Outer$Inner". Returns null when the class does not load or
     * KotlinClassReader yields nothing.
     */
    fun findKotlinClass(classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): LookupResult? {
        val relativeName = classId.relativeName.path.text.replace('.', '$')
        val packageName = classId.packageName
        val className = if (!packageName.path.isRoot()) "$packageName.$relativeName" else relativeName

        val loadedClass: Class<*>? = ConfirmationType.tryLoadClass(delegate as ClassLoader, className)
        if (loadedClass != null) {
            val kotlinClass = KotlinClassReader.create(loadedClass)
            if (kotlinClass != null) {
                return LookupResult(kotlinClass, 1)
            }
        }
        return null
    }

    /**
     * Returns whether or not the given branch.json config key exists in the config
     * @param key - the config key
     */
    fun hasConfigKey(key: ConfigKey): Boolean {
        // Also false when branch.json was missing or unreadable, since loadBranchConfig leaves
        // delegate null then.
        val config = delegate as JSONObject?
        return config != null && config.has(key.toString())
    }

    /**
     * Builds the fetcher over the ContentResolver held in delegate.
     */
    override fun createFetcher(p0: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(p0, delegate as ContentResolver, 1)
    }

    @Throws(IOException::class)
    override fun skip(length: Long): Long {
        // Negative lengths return 0 without touching the stream.
        if (length < 0L) {
            return 0L
        }
        var n = length
        // When skip makes no progress, one byte is read instead; -1 ends the loop early. Example:
        // length 10, skip returns 4, then 0, read succeeds (n = 5), skip returns 5, result 10. At
        // end of stream after 4 bytes the result is 4.
        while (n > 0L) {
            val stream = delegate as InputStream
            val skipped = stream.skip(n)
            if (skipped > 0L) {
                n -= skipped
                continue
            }
            if (stream.read() == -1) {
                break
            }
            n -= 1L
        }
        return length - n
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        // Big-endian: the left byte is read first, so bytes 0x01 then 0x02 give 258.
        // EndOfStreamException from either read propagates.
        return (this.readByte().toInt() shl 8) or this.readByte().toInt()
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        // read gives 0 to 255 or -1, so the returned value is never negative.
        val value = (delegate as InputStream).read()
        if (value == -1) {
            throw EndOfStreamException()
        }
        return value.toShort()
    }

    @Throws(IOException::class)
    override fun readFully(length: Int, bs: ByteArray): Int {
        // count keeps the last read result so the end check can tell an empty stream from a short
        // read.
        var n = 0
        var count = 0

        // Loops until length bytes are in bs or the stream ends. Example: length 8 with 5 bytes
        // left returns 5; length 0 returns 0 without reading.
        while (n < length) {
            count = (delegate as InputStream).read(bs, n, length - n)
            if (count == -1) {
                break
            }

            n += count
        }

        // Throws only when the stream ended before any byte was read.
        if (n == 0 && count == -1) {
            throw EndOfStreamException()
        }
        return n
    }

    override fun getPackageContext(): Any {
        // delegate must be a ContextHolder whose module is an AppModule; the result pairs that
        // context with its package name.
        val ctx = ((delegate as ContextHolder).module as AppModule).context
        return AppIdentity(ctx, ctx.packageName)
    }

    override fun createAssetFetcher(manager: AssetManager, s: String): com.bumptech.glide.load.data.e_2 {
        // Ignores delegate and builds the fetcher only from the arguments.
        return com.bumptech.glide.load.data.k_2(manager, s, 0)
    }

    override fun get(): Any {
        // Wraps the Json instance from the provider held in delegate in a new JsonConverter.
        val json = (delegate as JsonProvider).get() as Json
        return JsonConverter(json)
    }

    override fun k() {
        // Each kind reads valueInput's text from a different binding type and passes it to l on
        // the view model's value holder; a null view model or holder drops the text.
        when (kind) {
            24 -> {
                val binding = delegate as DeveloperOptionsDialogBinding
                val stringValue = TextBindingAdapter.getText(binding.valueInput)
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    viewModel.valueData?.l(stringValue)
                }
            }

            25 -> {
                val binding = delegate as ItemEditBinding
                val stringValue = TextBindingAdapter.getText(binding.valueInput)
                binding.viewModel?.valueLiveData()?.l(stringValue)
            }

            else -> {
                val binding = delegate as ValsaVelFormFieldsBinding
                val stringValue = TextBindingAdapter.getText(binding.valueInput)
                binding.viewModel?.valueData?.l(stringValue)
            }
        }
    }

    /**
     * Forwards the error to the observer held in delegate.
     */
    override fun onError(e: Throwable) {
        (delegate as io.reactivex.rxjava3.core.b_2).onError(e)
    }

    /**
     * Forwards the disposable to the same observer.
     */
    override fun onSubscribe(disposable: Disposable) {
        (delegate as io.reactivex.rxjava3.core.b_2).onSubscribe(disposable)
    }

    /**
     * Kind 2 ignores the value and kind 5 only signals completion. Other kinds complete the
     * ResultCompleter, and any throwable from complete is routed to fail instead of propagating.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            2 -> {
                val v = value as Void? ?: return
                return
            }

            5 -> {
                (delegate as io.reactivex.rxjava3.core.b_2).onComplete()
                return
            }

            else -> {
                val completer = delegate as ResultCompleter
                try {
                    completer.complete(value)
                } catch (throwable: Throwable) {
                    completer.fail(throwable)
                }
            }
        }
    }

    /**
     * Kind 2 reports code 1 for MediaCodec.CodecException and 0 for any other error to the
     * EncoderErrorListener found in appBar.b. Other kinds fail the ResultCompleter.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            2 -> {
                val isCodecError = e is MediaCodec.CodecException
                val appBar = delegate as com.google.android.material.appbar.b_2
                if (isCodecError) {
                    val listener = appBar.b as EncoderErrorListener
                    listener.onEncodeError(e.message, 1, e)
                } else {
                    (appBar.b as EncoderErrorListener).onEncodeError(e.message, 0, e)
                }
            }

            else -> (delegate as ResultCompleter).fail(e)
        }
    }

    /**
     * Each of the four task values selects the full option only when it equals 2 and the minimal
     * one otherwise. isCreate is 1 only for the create event, the detector type is always
     * TYPE_THICK, and the event goes to zzc on the delegate.
     */
    fun initFaceDetector(task: zzst, event: zznh, status: zzng) {
        val builder = zzmj()

        if (task.zzb() == 2) {
            builder.zza(zzmk.ALL_CLASSIFICATIONS)
        } else {
            builder.zza(zzmk.NO_CLASSIFICATIONS)
        }

        if (task.zzd() == 2) {
            builder.zzd(zzmm.ALL_LANDMARKS)
        } else {
            builder.zzd(zzmm.NO_LANDMARKS)
        }

        if (task.zzc() == 2) {
            builder.zzb(zzml.ALL_CONTOURS)
        } else {
            builder.zzb(zzml.NO_CONTOURS)
        }

        if (task.zze() == 2) {
            builder.zzf(zzmn.ACCURATE)
        } else {
            builder.zzf(zzmn.FAST)
        }

        builder.zze(task.zza())
        builder.zzc(task.zzf())
        val settings = builder.zzk()
        val isCreate: Int = if (event == zznh.OPTIONAL_MODULE_FACE_DETECTION_CREATE) 1 else 0

        val detectorType: zznf = zznf.TYPE_THICK
        val detectionEvent = FaceDetectionEvent(detectorType, settings, status, isCreate)
        (this.delegate as zzse).zzc(detectionEvent, event)
    }

    /**
     * Ordinal 0 logs as debug, 1 to the error family, 4 to the warning family, 3 as verbose, and
     * anything else as info. Within a family serviceError takes precedence over internalError.
     */
    override fun zza(level: zzs, message: String?, args: List<Any?>, serviceError: Boolean, internalError: Boolean) {
        val ordinal = level.ordinal
        val component = delegate as AnalyticsComponent
        val log = when (ordinal) {
            0 -> component.zzj().debug
            1 -> if (serviceError) {
                component.zzj().serviceError
            } else if (!internalError) {
                component.zzj().error
            } else {
                component.zzj().internalError
            }
            4 -> if (serviceError) {
                component.zzj().serviceWarning
            } else if (!internalError) {
                component.zzj().warning
            } else {
                component.zzj().internalWarning
            }
            3 -> component.zzj().verbose
            else -> component.zzj().info
        }
        // One to three args use the matching overload; zero or more than three log the message
        // alone and drop the args.
        when (args.size) {
            1 -> log.logWithArg(message, args[0])
            2 -> log.logWithTwoArgs(message, args[0], args[1])
            3 -> log.logWithThreeArgs(message, args[0], args[1], args[2])
            else -> log.log(message)
        }
    }

    companion object {
        /**
         * Shared holder set by the first loadBranchConfig call and returned by every later one.
         */
        @JvmField
        var instance: ValueHolder? = null

        /**
         * The asset is read only once: later calls return the same holder even if loading failed.
         * The file's lines are joined without separators before parsing.
         */
        @JvmStatic
        fun loadBranchConfig(application: Application): ValueHolder? {
            if (instance == null) {
                val config = ValueHolder(12)
                // delegate stays null on every failure path, so hasConfigKey then returns false
                // for all keys.
                config.delegate = null

                try {
                    val reader = BufferedReader(
                        InputStreamReader(application.assets.open("branch.json"))
                    )
                    val stringBuilder = StringBuilder()

                    while (true) {
                        val line = reader.readLine() ?: break
                        stringBuilder.append(line)
                    }

                    config.delegate = JSONObject(stringBuilder.toString())
                } catch (e: FileNotFoundException) {
                    // No branch.json bundled: the config stays empty
                } catch (e: IOException) {
                    Log.e("BranchJsonConfig", "Error loading branch.json: " + e.message)
                } catch (e: JSONException) {
                    Log.e("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                }

                // The holder is stored even after an error, so a failed load is not retried.
                instance = config
            }
            return instance
        }

        @JvmStatic
        fun fromCharacteristics(characteristics: CharacteristicsCompat): ValueHolder {
            val sdk = Build.VERSION.SDK_INT
            var holder: ValueHolder? = null
            if (sdk >= 33) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    android.support.v4.media.session.f_2.z(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdk >= 33
                    )
                    holder = ValueHolder(DynamicRangeProfilesWrapper(profiles), 26)
                }
            }

            return holder ?: DynamicRanges.DEFAULT
        }
    }
}
