/*
 * Implements about fifteen unrelated listener, factory, parser and resolver interfaces on one
 * class, and each override works on its own, with no instance state beyond id. Most methods either
 * delegate or construct something: escaping text for JSON, building a user profile or crash
 * settings from JSON, choosing between module versions, resolving host names through the system
 * resolver, and creating request managers or components. getValue is the only method that branches
 * on id. The secondary constructor fixes id at 25, makes sure the process-wide ThreadHolder has a
 * running worker, and then passes this to a new BackgroundTask.
 */
package app.feature.preflight

import android.content.Context
import android.net.Uri
import android.util.Log
import background.BackgroundTask
import background.TaskListener
import background.ThreadHolder
import app.analytics3.Cancellable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.internal.measurement.zzna
import com.google.android.gms.internal.measurement.zznh
import com.google.android.gms.internal.measurement.zzok
import com.google.android.gms.internal.measurement.zzpd
import com.google.android.gms.internal.measurement.zzpi
import com.google.android.gms.internal.mlkit_common.zzss
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import components.ComponentFactory
import containers.ViewModelLazy
import crashsettings.CrashSettings
import crashsettings.SettingsParser
import dexloading.FeatureProvider
import extractor.OutputSink
import extractor.ProgressEvent
import extractor.ViewHolder
import featureflags.FeatureFlags
import graphcallback.SettingsListener
import imagemanager.ManagerFactory
import imagemanager.ManagerLifecycle
import imagemanager.ManagerTreeNode
import instances.InstanceFactory
import loader.ModuleLoader
import loader.ModuleLoaderFactory
import menu.MenuCallback
import menu.MenuModel
import mlcommon.CommonComponent
import mlruntime.RuntimeComponent
import moduleselect.ModuleSelection
import network.DnsException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dns
import okhttp3.Response
import org.json.JSONObject
import profile.ErrorEvent
import profile.ProfileStore
import profile.UserProfile
import reflection.ReflectionHelper
import suppliers.ValueSupplier
import textescape.StringEscaper
import threads.WorkerThread
import timing.TimeSource
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.ArrayList

// One class serving many small callbacks; id selects the behaviour where it differs.
class ApiHelper(val id: Int) : SettingsListener, FeatureProvider, ManagerFactory,
    StringEscaper, Callback, Continuation<Any?, Any?>, InstanceFactory, OutputSink, MenuCallback,
    ModuleLoaderFactory, SettingsParser, ComponentFactory, Dns, Cancellable,
    ValueSupplier {
    /**
     * Always reports false for a submenu request and does nothing else.
     */
    override fun onOpenSubmenu(menuModel: MenuModel): Boolean {
        return false
    }

    override fun makePathElements(target: Any?, list: ArrayList<*>,
                                  list2: ArrayList<*>): Array<Any?> {
        // Calls a method named makePathElements on target through ReflectionHelper, declaring both
        // lists as List parameters, and casts whatever comes back to an array.
        return ReflectionHelper.invokeMethod(target, "makePathElements", List::class.java, list, null, List::class.java,
            list2) as Array<Any?>
    }

    // Escapes a string for use inside a JSON string literal.
    override fun escapeJsonString(sb: StringBuilder, `str`: String) {
        try {
            // Walks str one character at a time and returns as soon as i reaches its length, so an
            // empty string appends nothing.
            var i = 0
            while (true) {
                val length = `str`.length
                if (i >= length) {
                    return
                }
                val charAt = `str`[i]
                when (charAt) {
                    '\u000C' -> sb.append("\\f")
                    '\r' -> sb.append("\\r")
                    '"' -> sb.append("\\\"")
                    '\\' -> sb.append("\\\\")
                    '\b' -> sb.append("\\b")
                    '\t' -> sb.append("\\t")
                    '\n' -> sb.append("\\n")
                    else ->
                        if (charAt.code in 0..31 || charAt.code in 127..159 || charAt.code in 8192..8447) {
                            sb.append("\\u")
                            // Each append picks one hex digit by shifting a 4-bit nibble down,
                            // from most to least significant: for 0x2028, the shifts 12, 8, 4 and
                            // 0 give 2, 0, 2 and 8.
                            sb.append("0123456789ABCDEF"[charAt.code shr 12 and 15])
                            sb.append("0123456789ABCDEF"[charAt.code shr 8 and 15])
                            sb.append("0123456789ABCDEF"[charAt.code shr 4 and 15])
                            sb.append("0123456789ABCDEF"[charAt.code and 15])
                        } else {
                            // Every other character, including other non-ASCII text, is copied
                            // unchanged.
                            sb.append(charAt)
                        }
                }
                i++
            }
        } catch (e: IOException) {
            throw RuntimeException("Impossible Exception")
        }
    }

    override fun handleUserProfile(jSONObject: JSONObject?) {
        // A null object stops with a warning, and the profile store is left untouched.
        val optString: String? = if (jSONObject == null) null else jSONObject.optString("id")
        if (jSONObject == null || optString == null) {
            Log.w("S", "No user ID returned on Me request")
            return
        }
        val optString2: String = jSONObject.optString("link")
        // The explicit null default makes a missing profile_picture key give a null picture Uri.
        val optString3: String? = jSONObject.optString("profile_picture", null)
        // Replaces the current profile in the shared ProfileStore with one built from the id, the
        // four name fields and the two Uris.
        ProfileStore.shared.instance().setCurrentProfile(
            UserProfile(
                optString, jSONObject.optString("first_name"),
                jSONObject.optString("middle_name"),
                jSONObject.optString("last_name"),
                jSONObject.optString("name"),
                if (optString2 != null) Uri.parse(optString2) else null,
                if (optString3 != null) Uri.parse(optString3) else null), true)
    }

    override fun create(): Any {
        // Each call returns a new, empty list.
        return ArrayList<Any?>()
    }

    override fun createRequestManager(
        glide: Glide,
        gVar: ManagerLifecycle,
        nVar: ManagerTreeNode,
        context: Context
    ): RequestManager {
        return RequestManager(glide, gVar, nVar, context)
    }

    override fun onStateChanged(menuModel: MenuModel, z: Boolean) {}
    override fun fail(progressEvent: ProgressEvent) {
        throw UnsupportedOperationException()
    }

    override fun parseSettings(timeSource: TimeSource, jSONObject: JSONObject): CrashSettings {
        jSONObject.optInt("settings_version", 0)
        // Given in seconds, with a default of 3600, and used only when expires_at is absent.
        val optInt: Int = jSONObject.optInt("cache_duration", 3600)
        val optDouble: Double = jSONObject.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val optDouble2: Double = jSONObject.optDouble("on_demand_backoff_base", 1.2)
        val optInt2: Int = jSONObject.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionData: androidx.work.o_2
        // Without a session object, the same lookup runs on an empty JSONObject, so the limit is 8
        // unless session supplies max_custom_exception_events; the second argument is always 4.
        sessionData = if (jSONObject.has("session")) {
            androidx.work.o_2(
                jSONObject.getJSONObject("session").optInt("max_custom_exception_events", 8),
                4
            )
        } else {
            androidx.work.o_2(
                JSONObject().optInt("max_custom_exception_events", 8),
                4
            )
        }
        // features is required: getJSONObject throws JSONException when it is missing, and that
        // aborts the parse. The flags default to collecting reports only.
        val jSONObject2: JSONObject = jSONObject.getJSONObject("features")
        val featureFlags: FeatureFlags = FeatureFlags(
            jSONObject2.optBoolean("collect_reports", true),
            jSONObject2.optBoolean("collect_anrs", false),
            jSONObject2.optBoolean("collect_build_ids", false)
        )
        // An explicit expires_at wins. Otherwise the expiry is now plus cache_duration in
        // milliseconds, so 3600 gives now + 3,600,000. Converting to Long before multiplying keeps
        // large durations from overflowing Int.
        return CrashSettings(
            if (jSONObject.has("expires_at")) jSONObject.optLong("expires_at") else optInt.toLong() * 1000 + System.currentTimeMillis(),
            sessionData,
            featureFlags,
            optDouble,
            optDouble2,
            optInt2
        )
    }

    override fun logError(errorEvent: ErrorEvent) {
        Log.e("S", "Got unexpected exception: $errorEvent")
    }

    override fun createModule(context: Context, `str`: String, moduleLoader: ModuleLoader): ModuleSelection {
        val nVar = ModuleSelection()
        nVar.remoteVersion = moduleLoader.getRemoteVersion(context, `str`)
        nVar.selectedVersion = moduleLoader.selectVersion(context, `str`, true)
        val i: Int = nVar.remoteVersion
        // The result is 0 when both versions are 0, -1 when remote is at least the selected
        // version, and 1 otherwise: remote 3 with selected 2 gives -1, and remote 1 with selected
        // 4 gives 1.
        nVar.selection = if (i == 0 && nVar.selectedVersion == 0) 0 else if (i >= nVar.selectedVersion) -1 else 1
        return nVar
    }

    override fun clearState() {
        throw UnsupportedOperationException()
    }

    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            // Resolution is left entirely to the system resolver.
            Dns.SYSTEM.lookup(hostname)
        } catch (e: UnknownHostException) {
            // UnknownHostException is caught before the general case. Both branches rethrow as
            // DnsException, keeping the cause's message or a fixed fallback when it has none.
            throw DnsException(e.message ?: "DNS Lookup UnknownHostException ")
        } catch (e2: Exception) {
            throw DnsException(e2.message ?: "DNS Lookup Failed")
        }
    }

    /**
     * Neither callback acts on the call's outcome.
     */
    override fun onFailure(call: Call, iOException: IOException) {}
    override fun onResponse(call: Call, response: Response) {}
    override fun then(task: Task<Any?>): Any? {
        // A failed task only has its exception logged; the method returns null whether or not the
        // task succeeded.
        return if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
            null
        } else null
    }

    override fun createComponent(viewModelLazy: ViewModelLazy): Any {
        // The component lookup and the call below run only for their effects, and their results
        // are discarded.
        viewModelLazy.get(CommonComponent::class.java)
        zzss.zzb("common")
        return RuntimeComponent(0)
    }

    override fun createBuffer(i: Int, i2: Int): ViewHolder {
        throw UnsupportedOperationException()
    }

    override fun getValue(): Any {
        return when (id) {
            // Only this branch converts its value to Int. Any id outside 17 to 22 falls through to
            // the last branch.
            17 -> zzna.zzae().toInt()
            18 -> zzna.zzy()
            19 -> zznh.zzb()
            20 -> zzna.zzap()
            21 -> zzpi.zzb()
            22 -> zzpd.zzc()
            else -> zzok.zze()
        }
    }

    constructor(eVar: TaskListener, lVar: androidx.databinding.j)
            : this(25)
    {
        // ThreadHolder.thread is shared across the process. A missing or finished thread is
        // replaced and started before the task is built, so the task is created with a live worker
        // in place.
        val thread = ThreadHolder.thread
        if (thread == null || !thread.isAlive) {
            ThreadHolder.thread = WorkerThread()
            ThreadHolder.thread.start()
        }
        // The new task receives this as its third argument and is not stored here.
        BackgroundTask(eVar, lVar, this)
    }
}
