/*
 * Bundles many unrelated interface implementations into one class whose behaviour is picked by the
 * type number given at construction. Most overrides ignore type, but r, toString and zza branch on
 * it, so instances built with different numbers answer differently. The companion holds static
 * helpers that label a payment selection, build analytics event names, read a calendar item style
 * resource and snapshot stored flags as JSON. The file helpers wrap java.io calls and turn a false
 * return into an IOException. Beyond constructor input, the only state touched is the static
 * instance field and the cached Cg.h_2.g singleton.
 */
package media.helpers

import A1.G0_2
import android.content.Context
import android.graphics.Rect
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import com.google.android.gms.internal.measurement.zzna
import com.google.android.gms.internal.measurement.zznn
import com.google.android.gms.internal.measurement.zzns
import com.google.android.gms.internal.measurement.zzny
import com.google.android.gms.internal.measurement.zzor
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzox
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.stripe.android.paymentsheet.analytics.EventReporter
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.util.TreeSet
import kotlin.math.max
import org.json.JSONException
import org.json.JSONObject

class TypeSwitchHelper(@JvmField val type: Int) :
    Ir.s_2, Fs.a_2, Qj.d_2, r.a_2, N1.p_2, al.m_2, pi.x_2, y6.B_2 {

    companion object {
        @JvmField
        var instance: TypeSwitchHelper? = null

        @JvmStatic
        fun paymentMethodType(selection: fo.r_2) = when {
            selection == fo.e_2 -> "googlepay"
            selection is fo.q_2 -> "savedpm"
            selection == fo.f_2 || selection is fo.j -> "link"
            selection is fo.n_2 -> "newpm"
            else -> "unknown"
        }

        /**
         * The mode is concatenated through its toString, so with s = "sheet_show" the result is
         * "mc_", then that text, then "_sheet_show".
         */
        @JvmStatic
        fun analyticsEventName(
            mode: EventReporter.Mode,
            s: String,
        ) =
            "mc_" + mode + "_" + s

        @JvmStatic
        fun fromStyleResource(
            context: Context,
            i: Int
        ): TypeSwitchHelper {
            // A style id of 0 is rejected first, because every attribute below is read through
            // obtainStyledAttributes with that id.
            android.support.v4.media.session.f_2.u("Cannot create a CalendarItemStyle with a styleResId of 0", i != 0)
            val obtainStyledAttributes = context.obtainStyledAttributes(i, Ai.m_2.MaterialCalendarItem)
            val dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(
                Ai.m_2.MaterialCalendarItem_android_insetLeft,
                0
            )
            val dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(
                Ai.m_2.MaterialCalendarItem_android_insetTop,
                0
            )
            val dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(
                Ai.m_2.MaterialCalendarItem_android_insetRight,
                0
            )
            val dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(
                Ai.m_2.MaterialCalendarItem_android_insetBottom,
                0
            )
            // Each inset falls back to 0 when the style omits it.
            val rect = Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4)
            ci.f_2.z(
                context,
                obtainStyledAttributes,
                Ai.m_2.MaterialCalendarItem_itemFillColor
            )
            ci.f_2.z(context, obtainStyledAttributes, Ai.m_2.MaterialCalendarItem_itemTextColor)
            ci.f_2.z(context, obtainStyledAttributes, Ai.m_2.MaterialCalendarItem_itemStrokeColor)
            obtainStyledAttributes.getDimensionPixelSize(Ai.m_2.MaterialCalendarItem_itemStrokeWidth, 0)
            ej.n_2.a(
                context,
                obtainStyledAttributes.getResourceId(Ai.m_2.MaterialCalendarItem_itemShapeAppearance, 0),
                obtainStyledAttributes.getResourceId(Ai.m_2.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)
            ).e()
            // The typed array is recycled only after the last attribute read, since reading it
            // after recycle is not allowed.
            obtainStyledAttributes.recycle()
            // The returned helper always has type 13, whatever the style holds.
            val helper = TypeSwitchHelper(13)
            android.support.v4.media.session.f_2.x(rect.left)
            android.support.v4.media.session.f_2.x(rect.top)
            android.support.v4.media.session.f_2.x(rect.right)
            android.support.v4.media.session.f_2.x(rect.bottom)
            return helper
        }

        @JvmStatic
        fun serializeBranchConfig(): JSONObject {
            return try {
                JSONObject().apply {
                    put(
                        "expectDelayedSessionInitialization",
                        sp.f_2.j()?.b?.b("bnc_delayed_session_init_used") ?: false
                    )
                    put("testMode", sp.a_2.c)
                    put(
                        "instantDeepLinkingEnabled",
                        sp.f_2.j()?.b?.b("bnc_instant_deep_linking_enabled") ?: false
                    )
                    put("deferInitForPluginRuntime", sp.f_2.j()?.b?.b("bnc_defer_init_for_plugin_runtime") ?: false)
                    put("branch_key_source", sp.f_2.j()?.b?.k("bnc_branch_key_source") ?: "unknown")
                    // The key source is looked up a second time, and this is true only when it
                    // equals "branchKey".
                    put(
                        "branch_key_fallback_used",
                        (sp.f_2.j()?.b?.k("bnc_branch_key_source") ?: "unknown") == "branchKey"
                    )
                }
            } catch (e: NullPointerException) {
                sp.k_2.f("Error serializing configuration - null reference: ${e.message}")
                JSONObject()
            } catch (e: JSONException) {
                sp.k_2.f("Error serializing configuration - JSON error: ${e.message}")
                JSONObject()
            } catch (e: Exception) {
                sp.k_2.f("Error serializing configuration - unexpected error: ${e.message}")
                JSONObject()
            }
        }
    }

    /**
     * Each call returns a new, empty TreeSet, so callers never share one collection.
     */
    override fun O(): Any =
        TreeSet<Any>()

    override fun apply_2(o: Any?): Any? =
        o

    /**
     * A failed delete throws only if the file still exists, so deleting a file that is already
     * missing succeeds quietly.
     */
    fun delete(file: File) {
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    /**
     * Steps down by one but stops at 0, so 5 gives 4 and 0 stays 0.
     */
    override fun e(i: Int) =
        max(i - 1, 0)

    @Throws(IOException::class)
    fun deleteContents(directory: File) {
        // listFiles returns null for a path that is not a readable directory, and that case is
        // turned into an exception.
        val files = directory.listFiles() ?: throw IOException("not a readable directory: $directory")
        for (file in files) {
            if (file.isDirectory) {
                // Subdirectories are emptied first, because File.delete fails on a directory that
                // still has entries.
                deleteContents(file)
            }
            if (!file.delete()) {
                throw IOException("failed to delete $file")
            }
        }
    }

    @Throws(IOException::class)
    override fun g(extractor: MediaExtractor, o: Any) {
        // The cast throws ClassCastException if anything other than a ByteBuffer is passed.
        val buffer = o as ByteBuffer
        extractor.setDataSource(y6.A_2(buffer))
    }

    fun exists(file: File) =
        file.exists()

    /**
     * Double-checked locking: the second null check inside the lock keeps two threads from each
     * building an instance.
     */
    fun getInstance(): Cg.h_2 = Cg.h_2.g ?: synchronized(this) {
        Cg.h_2.g ?: Cg.h_2(
            x3.b_2.a(Cg.B_2.a()),
            G0_2(
                3
            )
        ).also { Cg.h_2.g = it }
    }

    fun rename(
        from: File,
        to: File
    ) {
        // The target is removed first, because renameTo can fail when the destination already
        // exists.
        delete(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    // Replaces the current instance and reports whether one was set before
    @Synchronized
    fun setCurrent(value: Sg.a_2): Boolean {
        var previous: Sg.a_2? = null
        if (!Xg.a_2.b(Sg.a_2::class.java)) {
            try {
                previous = Sg.a_2.e
            } catch (th: Throwable) {
                Xg.a_2.a(Sg.a_2::class.java, th)
            }
        }
        if (!Xg.a_2.b(Sg.a_2::class.java)) {
            try {
                Sg.a_2.e = value
            } catch (th2: Throwable) {
                Xg.a_2.a(Sg.a_2::class.java, th2)
            }
        }
        return previous != null
    }

    /**
     * If opening fails with FileNotFoundException, the parent directories are created and the open
     * is tried once more; a second failure is thrown to the caller.
     */
    fun sink(file: File): Ns.c_2 =
        try {
            Ns.b_2.i(file)
        } catch (fileNotFoundException: FileNotFoundException) {
            file.parentFile.mkdirs()
            Ns.b_2.i(file)
        }

    /**
     * Type 5 delegates to the registrar; every other type looks up il.g in the container, discards
     * the result and returns jl.a_2(0).
     */
    override fun r(container: A4.h_2): Any = when (type) {
        5 -> AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
        else -> {
            container.e(il.g::class.java)
            jl.a_2(0)
        }
    }

    override fun s(retriever: MediaMetadataRetriever, o: Any) {
        // Same cast rule as g: a non-ByteBuffer argument throws ClassCastException.
        val buffer = o as ByteBuffer
        retriever.setDataSource(y6.A_2(buffer))
    }

    override fun t(i: Int) =
        i + 1

    /**
     * Only types 3 and 4 print fixed text; all others fall back to the default identity string.
     */
    override fun toString(): String = when (type) {
        3 -> "Metadata{mIsReversedHorizontal=false, mIsReversedVertical=false, mLocation=null}"
        4 -> "FileSystem.SYSTEM"
        else -> super.toString()
    }

    /**
     * Types 17 to 22 each map to their own factory call, and any other type uses zzns.
     */
    override fun zza(): Any = when (type) {
        17 -> zznn.zzb()
        18 -> zzny.zzb()
        19 -> zzox.zzd()
        20 -> zzna.zzat()
        21 -> zzow.zzc()
        22 -> zzor.zzc()
        else -> zzns.zzd()
    }
}
