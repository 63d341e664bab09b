/*
 * Implements many unrelated interfaces on one class, whose int variant affects only which delegate
 * createDelegate builds. Most overrides are empty callbacks or return fixed dashboard text and
 * scores, and the dex hooks hand their arguments to DexInstaller and DexInjector. The companion
 * holds static helpers: resolveLocaleInfo turns a phone number into a PhoneNumberInput through
 * LocaleTable, and decodeBase64Group packs up to four 6-bit chars into up to three chars.
 * decodeFromReader drives decodeBase64Group, consuming a Base64Reader's input in groups of four
 * and then handling the short tail against the reader's window.
 */
package app.core5

import serial.BaseSerializer
import codec.Base64Codec
import codec.Base64Reader
import injection.DexInjector
import collect.CollectionUtils
import collect.CurrencyConversion
import provider.ProviderContract
import feature.FeatureGroupException
import filesystem.DataBuffer
import filesystem.ExamSessionManager
import components.ComponentFactory
import container.DependencyContainer
import app.core4.ProviderHolder
import session.SessionState
import events.CountrySelected
import app.feature.review.ReviewStore
import phone.LocaleTable
import phone.PhoneNumberInput
import lookup.forRegion
import dexload.DexInstaller
import pathing.PathSupport
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import androidx.core.os.LocaleListCompat
import com.valviren.mpp.domain.lorbenor.models.DashboardLeadUI
import com.google.android.gms.internal.measurement.zzna
import com.google.android.gms.internal.measurement.zznh
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zzox
import com.google.android.gms.internal.measurement.zzpd
import com.google.android.gms.internal.measurement.zzpp
import com.google.android.gms.internal.measurement.zzpu
import java.io.File
import java.io.IOException
import java.util.HashSet
import markers.FirstEventMarker
import textutils.StringUtils
import textutils.StringUtilsKt
import errors.ErrorCodeException
import observer.FragmentObserver
import results.ResultListener
import supply.ValueSupplier
import config.DimensionConfig
import tracing.Tracer

/**
 * variant is fixed at construction and is read only by createDelegate; it changes none of the
 * fixed values the other overrides return.
 */
class FeatureProvider(@JvmField val variant: Int) : ProviderContract, Base64Codec, FeatureGroupException, ValueSupplier, FragmentObserver, ProviderHolder, DashboardLeadUI, ComponentFactory, DimensionConfig, Tracer, ResultListener {
    override fun onTagChanged(tag: String?) {
    }

    /**
     * Builds a new SessionState on each call; nothing is cached, so each caller gets a distinct
     * object.
     */
    override fun createSessionState(): Any {
        return SessionState()
    }

    override fun close() {
    }

    override fun onStart() {
    }

    /**
     * Looks up the Context in the container by its class and wraps it in a new FirstEventMarker on
     * every call.
     */
    override fun create(container: DependencyContainer): Any {
        return FirstEventMarker(container.get(Context::class.java))
    }

    /**
     * The score getters return fixed values whatever the variant or state; none returns null even
     * though the return types allow it.
     */
    override fun getReadingScore(): Int? {
        return 232
    }

    override fun getListeningScore(): Int? {
        return 22
    }

    override fun getSpeakingScore(): Int? {
        return 444
    }

    override fun getWritingScore(): Int? {
        return 234
    }
    override fun getPronunciationScore(): Int? {
        return 234
    }

    override fun getFluencyScore(): Int? {
        return 500
    }

    override fun getGrammarScore(): Int? {
        return 122
    }

    override fun getCoherenceScore(): Int? {
        return 2
    }

    override fun getVocabularyScore(): Int? {
        return 231
    }

    override fun onStop() {
    }

    /**
     * The only dashboard getter that yields null; the CTA, info, image, logo and product getters
     * return fixed non-null strings.
     */
    override fun getDescription(): String? {
        return null
    }

    override fun getDashboardCTA(): String {
        return ("Get Started")
    }
    override fun getDashboardInfo(): String {
        return ("Online resources available to support your learning")
    }

    override fun getDashboardImageUrl(): String {
        return ("https://cdn.example/valsavel/partner/lead_general_db_sg.jpg")
    }

    override fun getDashboardLogoUrl(): String {
        return ("https://cdn.example/valsavel/partner/lead_partner_db_logo.png")
    }

    override fun getDashboardProduct(): String {
        return ("English for Life")
    }

    /**
     * Ignores every event id and params value, including null params.
     */
    override fun onEvent(eventId: Long, params: String?) = Unit

    override fun installDexFiles(
        classLoader: ClassLoader,
        codeCacheDir: File,
        secondaryDexFileList: File,
        reportFailure: Boolean
    ): Boolean {
        // Passes the caller's loader, cache dir, file list and failure flag through unchanged and
        // adds fixed extra arguments; the Boolean returned is whatever DexInstaller.install
        // reports.
        return DexInstaller.install(
            classLoader,
            codeCacheDir,
            secondaryDexFileList,
            reportFailure,
            ErrorCodeException(24),
            "path",
            CountrySelected(25)
        )
    }

    override fun injectDexElements(classLoader: ClassLoader, pathSet: HashSet<*>) {
        // Hands the whole path set to DexInjector in one call, with a new ReviewStore built on
        // each call.
        DexInjector.injectAll(classLoader, pathSet, ReviewStore(25))
    }

    /**
     * Maps variant to a factory call: variant 20 builds zznh.zzc(), while 16, 23 or any other
     * value outside 17 to 22 falls through to zznm.zzb().
     */
    override fun createDelegate(): Any = when (variant) {
        17 -> zzpp.zzb()
        18 -> zzna.zze()
        19 -> zzox.zzc()
        20 -> zznh.zzc()
        21 -> zzpu.zzb()
        22 -> zzpd.zze()
        else -> zznm.zzb()
    }

    companion object {
        @JvmField
        var instance: FeatureProvider? = null

        /**
         * Uses the given countryCode directly or, when none is given and the number contains a
         * plus, infers the region from the number's leading chars.
         */
        @JvmStatic
        fun resolveLocaleInfo(
            number: String,
            countryCode: String? = null,
            hasNumber: Boolean = false,
            hasExt: Boolean = false
        ): PhoneNumberInput {
            var table: LocaleTable? = null
            val conversion = CurrencyConversion.instance
            // The plus test decides whether prefix inference runs at all; a number with no plus
            // and no countryCode goes straight to the fallback.
            val hasPlus = StringUtilsKt.containsPlain(number, "+", false)
            if (countryCode == null && hasPlus) {
                // Tries ever longer prefixes (up to four characters) until one maps to a region
                var length = 1
                // Because length is raised before use, the first prefix tried has two chars, e.g.
                // "+4", then "+44", then "+441"; the bound against lastIndex means a number like
                // "+1" (lastIndex 1) tries no prefix.
                while (length < StringUtils.lastIndex(number) && length < 4) {
                    length++
                    val prefix = number.substring(0, length)
                    // The locale list is read again on each pass and only breaks ties between
                    // regions that share the same prefix.
                    val locales = LocaleListCompat.c()
                    // Collects each region whose table prefix equals the candidate, and becomes
                    // null when none matches, so the loop tries a longer prefix.
                    val regions = LocaleTable.byRegion
                        .filter { it.value.prefix == prefix }
                        .map { it.value.region }
                        .takeIf { it.isNotEmpty() }
                    val region = if (regions != null) {
                        // Prefers a region from the user's locales, else the first match
                        var preferred: String? = null
                        for (i in 0 until locales.size()) {
                            // The !! assumes that every index below size() yields a locale.
                            val locale = locales.get(i)!!
                            if (regions.contains(locale.country)) {
                                preferred = locale.country
                                break
                            }
                        }
                        // With no locale match, the pick depends on the iteration order of
                        // byRegion.
                        preferred ?: CollectionUtils.first(regions)
                    } else {
                        null
                    }
                    if (region != null) {
                        table = LocaleTable.forRegion(region)
                        break
                    }
                }
            } else if (countryCode != null) {
                // An explicit countryCode wins even when the number has a plus, and no prefix
                // matching is done.
                table = LocaleTable.forRegion(countryCode)
            }
            // Without a table, the raw number and the original countryCode, possibly null, are
            // passed through; conversion is read from CurrencyConversion in both branches.
            return table?.let {
                val prefix = it.dialPrefix()
                // Strips the dial prefix before formatting and again after it, so the result has
                // no prefix even when the formatter adds one.
                val nationalNumber = StringUtils.stripPrefix(it.formatNumber(StringUtils.stripPrefix(number, prefix)), prefix)
                // The region passed on comes from the table, not from the countryCode argument.
                val region = it.regionCode()
                PhoneNumberInput(nationalNumber, region, conversion, hasNumber, hasExt)
            } ?: PhoneNumberInput(number, countryCode, conversion, hasNumber, hasExt)
        }

        /**
         * Treats the first four chars at most as 6-bit values packed into a 24-bit int, with
         * missing positions counted as zero; chars past the fourth are ignored.
         */
        @JvmStatic
        fun decodeBase64Group(builder: StringBuilder): String {
            // An empty builder throws IllegalStateException through error().
            if (builder.length == 0) error("StringBuilder must not be empty")
            // Worked example: codes 1, 2, 3 and 4 give 262144 + 8192 + 192 + 4 = 270532, which
            // splits into bytes 4, 32 and 196.
            val combined = (builder[0].code shl 18) +
                    ((if (builder.length >= 2) builder[1] else '\u0000').code shl 12) +
                    ((if (builder.length >= 3) builder[2] else '\u0000').code shl 6) +
                    ((if (builder.length >= 4) builder[3] else '\u0000').code)
            // The 0xFF masks keep each output to one byte even if an input code is wider than six
            // bits and spills into a neighbour.
            val first = ((combined shr 16) and 0xFF).toChar()
            val second = ((combined shr 8) and 0xFF).toChar()
            val third = (combined and 0xFF).toChar()
            val sb = StringBuilder(3)
            // Output length follows input length: one char for one input, two for two, and three
            // for three or more.
            sb.append(first)
            if (builder.length >= 2) sb.append(second)
            if (builder.length >= 3) sb.append(third)
            return sb.toString()
        }

        @JvmStatic
        fun toBufferedSource(text: String, decoded: Boolean): ExamSessionManager {
            val slash = PathSupport.slash
            // Copies the whole text into a new DataBuffer before handing it to PathSupport.toPath
            // along with the decoded flag.
            val buffer = DataBuffer()
            buffer.writeText(text)
            return PathSupport.toPath(buffer, decoded)
        }

        @JvmStatic
        fun openFileSource(file: File): ExamSessionManager {
            val separator = ExamSessionManager.separator
            // Uses the file's string form as the text and always passes decoded as false.
            return toBufferedSource(file.toString(), false)
        }
    }

    /**
     * Decodes each full group of four from the reader's current position into output, then decodes
     * the leftover tail, or rolls it back when the reader's window is too small.
     */
    override fun decodeFromReader(reader: Base64Reader) {
        val buffer = StringBuilder()
        val inputString = reader.input
        val output = reader.output
        while (reader.hasNext()) {
            // By char code: 32 to 63 are kept as they are, 64 to 94 are shifted down by 64 (64
            // becomes 0, 94 becomes 30), and any other code goes to throwInvalidCharacter.
            val base64Index = reader.next().code
            when (base64Index) {
                in 32..63 -> buffer.append('\u0000' + base64Index)
                in 64..94 -> buffer.append('\u0000' + (base64Index - 64))
                else -> BaseSerializer.throwInvalidCharacter('\u0000' + base64Index)
            }
            // Position moves after each accepted char, so on the tail path it also counts the
            // chars still waiting in the buffer.
            reader.position++
            if (buffer.length >= 4) {
                // Each full group adds three chars to output, and delete(0, 4) empties the buffer,
                // so it never holds more than three pending chars between groups.
                output.append(decodeBase64Group(buffer))
                buffer.delete(0, 4)
                // Leaves the group loop when fewer than four chars are reported available from the
                // new position, so the tail handling below gets the rest.
                if (BaseSerializer.countAvailable(inputString, reader.position, 4) != 4) {
                    reader.state = 0
                    break
                }
            }
        }
        // The appended char marks the end of the pending input, so length is the pending count
        // plus one; two leftover chars give length 3 and count 2.
        buffer.append('\u001f')
        try {
            val length = buffer.length
            if (length == 0) {
                return
            }
            // Length 1 means nothing is pending: the reader advances past the output, once more by
            // one if the remaining input exceeds the window's free space, and decoding ends early
            // when the rest fits in two free slots at most.
            if (length == 1) {
                reader.advance(output.length)
                // Both reads of window use !!, so the reader must hold a window at this point.
                var available = reader.window!!.capacity - output.length
                val remaining = inputString.length - reader.offset - reader.position
                if (remaining > available) {
                    reader.advance(output.length + 1)
                    available = reader.window!!.capacity - output.length
                }
                if (remaining <= available && available <= 2) {
                    return
                }
            }
            if (length > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            val count = length - 1
            val decodedString = decodeBase64Group(buffer)
            // A tail of one or two chars at the end of input is rolled back unless the window,
            // once advanced by count, still has at least three free slots.
            var isWindowExceeded = !reader.hasNext() && count <= 2
            if (count <= 2) {
                reader.advance(output.length + count)
                if (reader.window!!.capacity - output.length >= 3) {
                    // Advances by the decoded length so the window covers the chars about to be
                    // appended.
                    reader.advance(output.length + decodedString.length)
                    isWindowExceeded = false
                }
            }
            // A rollback clears the window and rewinds position by count, so those chars are read
            // again later instead of being appended now.
            if (isWindowExceeded) {
                reader.window = null
                reader.position -= count
            } else {
                output.append(decodedString)
            }
        } finally {
            // state is reset on every exit, including the early returns and any thrown exception.
            reader.state = 0
        }
    }

    /**
     * Passes the descriptor's start offset and length so the extractor reads only the asset's
     * slice of the file; a null dataSource or one of another type makes the cast throw.
     */
    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, dataSource: Any?) {
        val source = dataSource as AssetFileDescriptor
        extractor.setDataSource(source.fileDescriptor, source.startOffset, source.length)
    }

    /**
     * Uses the same slice handling as setExtractorSource, here for metadata retrieval.
     */
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, dataSource: Any?) {
        val source = dataSource as AssetFileDescriptor
        retriever.setDataSource(source.fileDescriptor, source.startOffset, source.length)
    }

}
