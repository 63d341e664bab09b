/*
 * Wraps one object in a single multi-purpose holder: each constructor fixes `kind` and builds or
 * stores `target`, and each method casts `target` to the one type that role needs. Calling a
 * method meant for another role therefore fails with a ClassCastException. The roles shown include
 * a consent map that round-trips through `parseState` and `toString`, a camera capture session
 * picked by SDK level, and a spring animation spec whose calls are forwarded to a
 * `VectorizedFloatSpec`. Others cover a data-binding listener, an OkHttp fetch and a local-testing
 * config loader. State lives only in `kind` and `target`.
 */
package app.wrapper

import android.app.Service
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.a1_2
import androidx.databinding.InverseBindingListener
import animation.FloatSpecProvider
import animation.ValueVector
import animation.VectorizedFloatSpec
import animation.VectorizedSpec
import app.analytics3.AnalyticsCore
import app.analytics3.AnalyticsLogger
import app.analytics3.ConsentSource
import app.analytics3.ConsentType
import app.dashboard.binding.CheckboxFormBinding
import app.dashboard.binding.CheckboxFormBindingImpl
import app.dashboard.binding.TextFormBinding
import app.dashboard.binding.TextFormBindingImpl
import app.dispatch4.Dispatchable
import app.dispatch4.FloatSpringProvider
import app.ui.form.SplitRequest
import camera.CaptureSessionApi28
import cancellation.CancellationHandler
import capture.CaptureSessionBase
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.stripe.android.view.StripeEditText
import di.ApplicationModule
import executors.HandlerBackedExecutor
import functions.Mapper
import inject.ValueProvider
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.Reader
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import localtesting.ConfigXmlParser
import localtesting.StateUpdate
import localtesting.TestingConfig
import logging.PlayLogger
import network.ResultCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import parsing.ElementHandler
import session.InstallException
import session.SessionState
import session.TextBindingAdapter
import spring.SpringWithThreshold
import storage.ContextStore
import tunnel.CertificateFailedEvent
import tunnel.TunnelException
import ui.ViewStateListener

/**
 * Shared holder whose [kind] selects which role the wrapped [target] plays.
 */
class ServiceContext : Dispatchable, a1_2, Mapper, CertificateFailedEvent, StateUpdate, InverseBindingListener,
    ValueProvider, VectorizedSpec {
    /**
     * Mutable, so a holder built with kind 11, which leaves this null, can have its object
     * assigned later.
     */
    var target: Any? = null

    /**
     * Set once by each constructor; only `onChange` and `toString` branch on it.
     */
    val kind: Int

    constructor(o: Any?, i: Int) {
        kind = i
        target = o
    }

    constructor(backUpTarget: StripeEditText) {
        kind = 2
        target = backUpTarget
    }

    /**
     * Copies the entries into a fresh EnumMap, so later `setState` calls change this holder's map
     * and not the caller's.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        kind = 9
        target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        (target as EnumMap<ConsentType, ConsentSource>).putAll(map)
    }

    constructor(context: Context) {
        kind = 14
        target = ContextStore(context)
    }

    /**
     * On API 28 and above the session is wrapped directly with a null second argument; older
     * levels wrap the handler in a `HandlerBackedExecutor`.
     */
    constructor(session: CameraCaptureSession, handler: Handler) {
        kind = 16
        if (Build.VERSION.SDK_INT >= 28) {
            target = CaptureSessionApi28(session, null)
        } else {
            target = CaptureSessionBase(session, HandlerBackedExecutor(handler))
        }
    }

    /**
     * Kind 9 gets an empty consent map, kind 11 keeps `target` null, and every other value gets an
     * empty Bundle.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            9 -> target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            11 -> {}
            else -> target = Bundle()
        }
    }

    /**
     * A non-null visibility threshold selects `SpringWithThreshold`; otherwise a plain
     * `FloatSpringProvider` is used, and either one is wrapped in a `VectorizedFloatSpec`.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: ValueVector?) {
        kind = 21
        val specs: FloatSpecProvider = if (visibilityThreshold != null) {
            SpringWithThreshold(dampingRatio, stiffness, visibilityThreshold)
        } else {
            FloatSpringProvider(dampingRatio, stiffness)
        }
        target = VectorizedFloatSpec(specs)
    }

    /**
     * Trims one trailing character only when the text is at least two characters long. Focus and
     * caret-at-end are applied in every case, including null text, which is treated as empty.
     */
    fun removeLastChar() {
        val e = target as StripeEditText
        val s = if(e.text != null) e.text.toString()
        else ""
        if (s.isNotEmpty() && s.length > 1) {e.setText(s.substring(0, s.length - 1))}
        e.requestFocus()
        e.setSelection(e.length())
    }

    /**
     * Views without a parent are left visible, but the listener still receives state 0 either way.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as ViewStateListener).onStateChanged(0)
    }

    /**
     * The block never resumes the continuation itself. It hands it to the `ResultCallback` used
     * when enqueuing through Firebase's OkHttp wrapper, and it registers a cancellation handler
     * for when the coroutine is cancelled.
     */
    suspend fun fetchUrl(url: URL): Result<Any?> {
        val client = target as OkHttpClient
        return suspendCancellableCoroutine<Result<Any?>> { continuation ->
            val request = Request.Builder()
                .url(url)
                .build()
            val call = client.newCall(request)
            FirebasePerfOkHttpClient.enqueue(call, ResultCallback(continuation, 26))
            continuation.invokeOnCancellation(CancellationHandler(this@ServiceContext, 14))
        }
    }

    /**
     * Maps numeric codes to sources, and both -20 and 0 map to API. For example, code 30 stores
     * INITIALIZATION, while code 5 stores UNSET.
     */
    fun setStatusForCode(consentType: ConsentType, code: Int) {
        val state = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }

        (target as EnumMap<ConsentType, ConsentSource>)[consentType] = state
    }

    /**
     * The logger from the service's `AnalyticsCore` is registered globally with `setTracker`
     * before it is returned, so callers get the same instance that was installed.
     */
    fun initTracker(): AnalyticsLogger {

        val analytics = AnalyticsCore.obtain(target as Service, null, null)

        val tracker = analytics.logger
        AnalyticsCore.setTracker(tracker)

        return tracker
    }

    companion object {

        /**
         * Every value is a string primitive, including `file_size`, which is stored as the text
         * "1024" rather than a number.
         */
        @JvmStatic
        fun createSampleFileMap(): HashMap<String, JsonElement> {
            val sampleFile = HashMap<String, JsonElement>()
            sampleFile["id"] = JsonPrimitive("ANY_ID")
            sampleFile["created_at"] = JsonPrimitive("2022-01-20T17:43:32+0000")
            sampleFile["file_name"] = JsonPrimitive("file_name.mp4")
            sampleFile["file_type"] = JsonPrimitive("file_type")
            sampleFile["href"] = JsonPrimitive("href")
            sampleFile["download_href"] = JsonPrimitive("download_href")
            sampleFile["file_size"] = JsonPrimitive("1024")
            return sampleFile
        }

        @JvmStatic
        fun parseState(value: String): ServiceContext {
            val stateMap = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            if (value.length >= ConsentType.values().size && value[0] == '1') {
                var i = 1
                for (consentType in ConsentType.values()) {
                    val state: ConsentSource = ConsentSource.fromChar(value.get(i++))
                    stateMap[consentType] = state
                }
                return ServiceContext(stateMap)
            }
            return ServiceContext(9)
        }
    }

    fun setState(consentType: ConsentType, state: ConsentSource) {
        (target as EnumMap<ConsentType, ConsentSource>)[consentType] = state
    }

    /**
     * Returns null when the wrapped source yields no directory, and `TestingConfig.DEFAULT` when
     * the XML file is missing.
     */
    override fun loadLocalTestingConfig(): Any? {
        val certificatesDir = (target as CertificateFailedEvent).loadLocalTestingConfig() as File? ?: return null
        val configFile: PlayLogger = ConfigXmlParser.logger
        val f = File(certificatesDir, "local_testing_config.xml")
        if (!f.exists()) {
            return TestingConfig.DEFAULT
        }
        try {
            val reader: Reader = FileReader(f)
            // `use` closes the reader even though the built config is returned from inside the
            // block.
            reader.use { reader ->
                val xmlPullParser = XmlPullParserFactory.newInstance()
                    .newPullParser()
                xmlPullParser.setInput(reader)
                val parser = ConfigXmlParser(xmlPullParser)
                parser.parseElement("local-testing-config", ElementHandler(parser, 19))
                return parser.builder.build()
            }
        } catch (e: IOException) {
            configFile.error(
                "%s can not be parsed, using default. Error: %s",
                *arrayOf("local_testing_config.xml",e.message)
            )
        } catch (e: XmlPullParserException) {
            configFile.error(
                "%s can not be parsed, using default. Error: %s",
                *arrayOf("local_testing_config.xml",e.message)
            )
        } catch (e: RuntimeException) {
            configFile.error(
                "%s can not be parsed, using default. Error: %s",
                *arrayOf("local_testing_config.xml",e.message)
            )
        }
        return TestingConfig.DEFAULT
    }

    /**
     * The input must be an array of exactly four elements; they are passed to the target in the
     * same order.
     */
    override fun apply(values: Any?): Any? {
        val os = values as Array<Any?>
        if (os.size != 4) {
            throw IllegalArgumentException("Array of size 4 expected but got " + os.size)
        }
        return (target as com.ixsafen.android.sdk.capture.ui.userconsent.e_2)
            .a(os[0], os[1], os[2], os[3])
    }

    /**
     * A non-terminal previous state is rejected with `InstallException(-1)`. Otherwise a new state
     * is created whose session id is one past the previous one, or 1 when there is none; for
     * example, previous id 4 gives 5.
     */
    override fun proceed(msg: SessionState?): SessionState {
        val tableRequest = target as SplitRequest
        try {
            if (msg != null && !msg.isTerminal()) {
                throw InstallException(-1)
            }
            return SessionState.create(
                if (msg != null) msg.sessionId + 1 else 1,
                1,
                0,
                0L,
                0L,
                tableRequest.moduleNames,
                ArrayList<Any>()
            )
        }
        catch (re: RuntimeException) {
            throw re
        } catch (ex: java.lang.Exception) {
            throw TunnelException(
                "TunnelExceptions should always be unwrapped to deal with the checked exception underneath, "
                        + "this message should never be seen if TunnelException is used properly.",
                ex
            )
        }
    }

    /**
     * Kind 18 pushes the checkbox's checked flag into the view model. Any other kind pushes the
     * text field's text, and nothing is written when the view model or its state holder is null.
     */
    override fun onChange() {
        when (kind) {
            18 -> {
                val binding: CheckboxFormBinding = target as CheckboxFormBindingImpl
                val checked = binding.checkBox.isChecked
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val data = viewModel.checkedState()
                    if (data != null) {
                        data.setValue(checked)
                    }
                }
            }
            else -> {
                val binding: TextFormBinding = target as TextFormBindingImpl
                val text = TextBindingAdapter.textOf(binding.textField)
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val data = viewModel.textState()
                    if (data != null) {
                        data.setValue(text)
                    }
                }
            }
        }
    }

    // The wrapped float spec never runs indefinitely.
    override fun isSupported(): Boolean {
        return false
    }

    override fun measure(startValue: ValueVector, endValue: ValueVector, startVelocity: ValueVector): Long {
        return (target as VectorizedFloatSpec).measure(startValue, endValue, startVelocity)
    }

    override fun resolve(startValue: ValueVector, endValue: ValueVector, startVelocity: ValueVector): ValueVector {
        return (target as VectorizedFloatSpec).resolve(startValue, endValue, startVelocity)
    }

    override fun resolveWithTimeout(
        playTime: Long,
        startValue: ValueVector,
        endValue: ValueVector,
        startVelocity: ValueVector
    ): ValueVector {
        return (target as VectorizedFloatSpec).resolveWithTimeout(playTime, startValue, endValue, startVelocity)
    }

    override fun resolveAsync(
        playTime: Long,
        startValue: ValueVector,
        endValue: ValueVector,
        startVelocity: ValueVector
    ): ValueVector {
        return (target as VectorizedFloatSpec).resolveAsync(playTime, startValue, endValue, startVelocity)
    }

    override fun get(): Any {
        // A null package name is turned into a NullPointerException, so this method never returns
        // null.
        val packageName: String = ((target as ApplicationModule).app as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return packageName
    }

    /**
     * For each outer key, collects the values of inner entries whose keys appear in `models`. For
     * example, {"a": {"m1":"x","m2":"y"}} with models ["m1"] gives {"a": {"x"}}. Every outer key
     * appears in the result, possibly with an empty unmodifiable set.
     */
    fun filterByKeys(models: Collection<*>): HashMap<String,Set<String?>> {
        val rc = HashMap<String,Set<String?>>()
        val keysToValues = target as Map<String, Map<String,String>>
        for (key in keysToValues.keys){
            var values: Set<String>
            if(!keysToValues.containsKey(key)) {
                values = java.util.Collections.emptySet()
            }else {
                val matching = HashSet<String>()
                for (entry in keysToValues[key]!!.entries) {
                    if (models.contains(entry.key)) matching.add(entry.value)
                }
                values = Collections.unmodifiableSet(matching)
            }
            rc[key] = values
        }
        return rc
    }

    /**
     * For kind 9, writes '1' followed by one `ConsentSource` character per `ConsentType`, with
     * missing entries written as UNSET, which is the form `parseState` reads back. Other kinds use
     * the default `toString`.
     */
    override fun toString(): String {
        when (kind) {
            9 -> {
                val result = StringBuilder("1")
                for (c in ConsentType.values()) {
                    val state = (target as EnumMap<ConsentType, ConsentSource>)[c]
                    result.append(ConsentSource.toChar(if (state == null) ConsentSource.UNSET else state))
                }
                return result.toString()
            }
            else -> return super.toString()
        }
    }

}
