/*
 * Implements many provider interfaces in one class, so most members are empty stubs or one-line
 * adapters, and the real work sits in the companion's static helpers. Font lookup runs from
 * namedTypeface through createTypeface, which turns a family name, weight and style into a
 * platform Typeface. Error codes come either from the fixed table in createDefaultClassification,
 * cached by defaultClassification, or from JSON through parseErrorCodes, both as code-to-subcode
 * maps. resolveFeatureGroup checks a camera session's use cases and required features before
 * passing the preferred ones to FeatureCombinationResolver, and turns each failure result into an
 * IllegalArgumentException. The only instance state is variant, which selects what the no-argument
 * zza returns.
 */
package app.camera3

import android.graphics.Typeface
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.video.Quality
import app.analytics3.Cancellable
import app.dispatch2.ModelAnnotation
import app.dispatch2.TaggedDelegate
import app.imagecache.DiskCache
import callbacks.ResultCallback
import camera.combination.FeatureCombinationResolver
import camera.features.ImageCaptureFeature
import camera.features.PreviewFeature
import camera.features.RecordingFeature
import camera.features.VideoFeature
import camera.group.FeatureGroupType
import camera.group.ResolvedFeatureGroup
import camera.info.LensFacingInfo
import camera.log.CameraLog
import camera.resolution.MissingFeature
import camera.resolution.ResolvedSuccess
import camera.resolution.UnsupportedFeature
import camera.resolution.UnsupportedGroup
import camera.support.CameraSelectorInfo
import camera.support.ListUtils
import camera.support.SessionConfig
import camera.usecases.UseCaseChecker
import classification.ErrorClassification
import com.google.android.gms.internal.measurement.zzna
import com.google.android.gms.internal.measurement.zzok
import com.google.android.gms.internal.measurement.zzox
import com.google.android.gms.internal.measurement.zzpp
import com.google.android.gms.internal.measurement.zzpv
import com.google.android.gms.internal.mlkit_vision_text_common.zznt
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import components.ComponentFactory
import di.DependencyContainer
import fonts.FontFamilyInfo
import fonts.FontProvider
import fonts.FontStyleMatcher
import fonts.FontWeightInfo
import holders.ProviderHolder
import lifecycle.Disposable2
import listeners.ResultListener
import models.ModelSource
import org.json.JSONObject
import progress.ProgressListener
import providers.FeatureProvider
import requests.FileRequest
import text.TextBlockInfo
import timing.TimeSyncState
import typefaces.TypefaceProvider
import java.io.File
import java.io.IOException
import java.util.ArrayDeque

/**
 * variant is fixed at construction and is read only by the no-argument zza; every other member
 * ignores it.
 */
class CameraFeatureResolver(@JvmField val variant: Int) : ModelSource, FeatureProvider, FontProvider,
    TypefaceProvider, ProviderHolder, Disposable2, ComponentFactory, Cancellable, DiskCache, zzu,
    ResultListener {

    override fun createQueue(): Any {
        return ArrayDeque<Any>()
    }

    /**
     * Does nothing, so the listener is never called from here.
     */
    override fun store(fileRequest: FileRequest, listener: ProgressListener) {
    }

    override fun createSet(): MutableSet<Any> {
        return HashSet()
    }

    /**
     * Always returns null, as profilesFor and fileFor do; supportedQualities likewise hands back a
     * new empty list on each call.
     */
    override fun nearestProfilesFor(size: Size, cameraSelectorInfo: CameraSelectorInfo): ResultCallback? {
        return null
    }

    /**
     * A null name lets createTypeface return Typeface.DEFAULT for a regular, normal-weight request
     * and a style-derived platform default otherwise.
     */
    override fun defaultTypeface(fontWeightInfo: FontWeightInfo, style: Int): Typeface {
        return createTypeface(null, fontWeightInfo, style)
    }

    override fun supportedQualities(cameraSelectorInfo: CameraSelectorInfo): ArrayList<Any> {
        return ArrayList()
    }

    override fun namedTypeface(fontFamilyInfo: FontFamilyInfo, fontWeightInfo: FontWeightInfo, style: Int): Typeface {
        // Appends the weight variant suffix to the family name
        val familyName = when (fontWeightInfo.weight / 100) {
            in 0 until 2 -> fontFamilyInfo.name + "-thin"
            in 2 until 4 -> fontFamilyInfo.name + "-light"
            // Weight is bucketed by hundreds: 450 gives 4 and keeps the bare name, 300 gives 3 and
            // appends -light, and 700 or anything from 1100 up also keeps the bare name.
            4 -> fontFamilyInfo.name
            5 -> fontFamilyInfo.name + "-medium"
            in 6 until 8 -> fontFamilyInfo.name
            in 8 until 11 -> fontFamilyInfo.name + "-black"
            else -> fontFamilyInfo.name
        }
        // typeface stays null unless the suffixed family yields something that differs from the
        // platform fallbacks.
        var typeface: Typeface? = null
        // familyName can only be empty when the family name itself is empty and the weight bucket
        // adds no suffix.
        if (familyName.length != 0) {
            val candidate = createTypeface(familyName, fontWeightInfo, style)
            // A candidate equal to the default-family typeface or to the nameless createTypeface
            // result means the suffixed name was not resolved to anything distinct, so it is
            // dropped.
            if (candidate != Typeface.create(Typeface.DEFAULT, ListUtils.toTypefaceStyle(fontWeightInfo, style)) &&
                candidate != createTypeface(null, fontWeightInfo, style)
            ) {
                typeface = candidate
            }
        }
        // Falls back to the unsuffixed family; for example, weight 300 first tries the name plus
        // -light and, if that is rejected, the plain name.
        return typeface ?: createTypeface(fontFamilyInfo.name, fontWeightInfo, style)
    }

    @Throws(IOException::class)
    override fun applyExtractorSource(extractor: MediaExtractor, source: Any) {
        // source must be a ParcelFileDescriptor, otherwise the cast throws ClassCastException;
        // applyRetrieverSource has the same requirement.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun tokenType(): String {
        return "ig_refresh_token"
    }

    @Throws(IOException::class)
    override fun initialize() {
        // The outer lock lets concurrent initializers run only one at a time, so only the first
        // records a start time, while stateLock guards the flag and the time themselves.
        synchronized(TimeSyncState.lock) {
            val stateLock = TimeSyncState.stateLock
            synchronized(stateLock) {
                // Every later call returns here and keeps the first recorded start time.
                if (TimeSyncState.initialized) {
                    return
                }
            }
            // The time is read outside stateLock but still inside the outer lock, so no second
            // initializer can slip in between the check and the write.
            val time = TimeSyncState.currentTime()
            synchronized(stateLock) {
                // startTime is written together with initialized under one lock, so a reader
                // holding stateLock that sees initialized true also sees the time.
                TimeSyncState.startTime = time
                TimeSyncState.initialized = true
            }
        }
    }

    override fun refreshPath(): String {
        return "refresh_access_token"
    }

    override fun clear() {
    }

    override fun fileFor(fileRequest: FileRequest): File? {
        return null
    }

    override fun profilesFor(quality: Quality, cameraSelectorInfo: CameraSelectorInfo): ResultCallback? {
        return null
    }

    @Synchronized
    fun defaultClassification(): ErrorClassification {
        // Builds the default table on the first call and returns the cached static instance on
        // every call after that.
        if (ErrorClassification.defaultInstance == null) {
            ErrorClassification.defaultInstance = createDefaultClassification()
        }
        return ErrorClassification.defaultInstance as ErrorClassification
    }

    /**
     * Collects every ModelAnnotation instance the container holds and wraps that set in a
     * TaggedDelegate.
     */
    override fun create(container: DependencyContainer): Any {
        val set = container.instancesOf(ModelAnnotation::class.java)
        return TaggedDelegate(set)
    }

    override fun applyRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * The fields go to TextBlockInfo in the order zzc, zza, zzd, zzb, so the constructor's
     * parameter order decides the mapping.
     */
    override fun zza(obj: Any): Any {
        val zzntVar = obj as zznt
        return TextBlockInfo(zzntVar.zzc(), zzntVar.zza(), zzntVar.zzd(), zzntVar.zzb())
    }

    // Picks the supplied value by variant
    override fun zza(): Any {
        // Variants 19 and 22 convert their result to Int; any variant outside 17 to 22 falls back
        // to zzok.zzc().
        return when (variant) {
            17 -> zzpp.zzc()
            18 -> zzna.zzp()
            19 -> zzox.zzb().toInt()
            20 -> zzna.zzf()
            21 -> zzpv.zza()
            22 -> zzna.zzaf().toInt()
            else -> zzok.zzc()
        }
    }

    companion object {
        @JvmStatic
        fun createTypeface(name: String?, fontWeightInfo: FontWeightInfo, style: Int): Typeface {
            // Only an unnamed request whose style matches 0 and whose weight is Normal takes this
            // shortcut; an unnamed request with any other weight goes through defaultFromStyle
            // instead.
            if (FontStyleMatcher.matches(style, 0) && fontWeightInfo == FontWeightInfo.Normal && name.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            val typefaceStyle = ListUtils.toTypefaceStyle(fontWeightInfo, style)
            // A null or empty name selects the platform default family with the computed style,
            // and a non-empty name is looked up by family name.
            return if (!name.isNullOrEmpty()) Typeface.create(name, typefaceStyle) else Typeface.defaultFromStyle(typefaceStyle)
        }

        @JvmStatic
        fun createDefaultClassification(): ErrorClassification {
            // Each listed code maps to a null subcode set, the same shape parseErrorCodes produces
            // for an item without a subcodes array.
            val primaryCodes = hashMapOf<Int, Set<Int>?>(2 to null, 4 to null, 9 to null, 17 to null, 341 to null)
            val secondaryCodes = hashMapOf<Int, Set<Int>?>(102 to null, 190 to null, 412 to null)
            // Only the second and third constructor arguments are filled; the rest are null.
            return ErrorClassification(null, primaryCodes, secondaryCodes, null, null, null)
        }

        // Reads each item's code and its non-zero subcodes
        @JvmStatic
        fun parseErrorCodes(json: JSONObject): HashMap<Int, Set<Int>?>? {
            // Returns null rather than an empty map when items is absent or empty.
            val items = json.optJSONArray("items")
            if (items == null || items.length() == 0) {
                return null
            }
            val map = HashMap<Int, Set<Int>?>()
            for (i in 0 until items.length()) {
                // Entries that are not JSON objects are skipped.
                val item = items.optJSONObject(i) ?: continue
                val code = item.optInt("code")
                // A missing code and an explicit 0 are both skipped, since optInt yields 0 for
                // each.
                if (code == 0) {
                    continue
                }
                val subcodesArray = item.optJSONArray("subcodes")
                var subcodes: HashSet<Int>? = null
                // For example, {"code":5,"subcodes":[0,7]} gives 5 -> {7}; an empty or absent
                // subcodes array gives 5 -> null, while [0] alone gives an empty set.
                if (subcodesArray != null && subcodesArray.length() > 0) {
                    subcodes = HashSet()
                    for (j in 0 until subcodesArray.length()) {
                        val subcode = subcodesArray.optInt(j)
                        if (subcode != 0) {
                            subcodes.add(subcode)
                        }
                    }
                }
                // A repeated code overwrites the entry stored for it earlier.
                map[code] = subcodes
            }
            return map
        }

        @JvmStatic
        fun resolveFeatureGroup(sessionConfig: SessionConfig, cameraInfo: LensFacingInfo): ResolvedFeatureGroup? {
            val resolver = FeatureCombinationResolver(cameraInfo, 10)
            CameraLog.debug(
                "ResolvedFeatureGroup",
                "resolveFeatureGroup: sessionConfig = $sessionConfig, lensFacing = ${cameraInfo.lensFacing}"
            )
            val requiredFeatures = sessionConfig.requiredFeatures
            val preferredFeatures = sessionConfig.preferredFeatures
            // A session with no required and no preferred features needs no resolution, so null is
            // returned instead of a group.
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                return null
            }
            require(requiredFeatures.isNotEmpty() || preferredFeatures.isNotEmpty()) {
                "Must have at least one required or preferred feature"
            }
            val useCases = sessionConfig.useCases
            // These flags are computed once and reused for both the required checks and the
            // preferred filter.
            val hasImageCapture = useCases.any { it is ImageCapture }
            val hasPreviewOrVideo = useCases.any { it is Preview || UseCaseChecker.isVideoCapture(it) }
            // Use cases and required features are checked before the preferred ones are resolved
            val result = run {
                for (useCase in useCases) {
                    // The first use case with no feature group type ends all further checks.
                    if (FeatureGroupType.fromUseCase(useCase) == FeatureGroupType.UNDEFINED) {
                        return@run UnsupportedFeature(useCase)
                    }
                }
                for (feature in requiredFeatures) {
                    // A required image-capture feature needs an ImageCapture use case; required
                    // recording, video and preview features need a Preview or video-capture use
                    // case.
                    if (feature is ImageCaptureFeature) {
                        if (!hasImageCapture) {
                            return@run MissingFeature(FeatureGroupType.IMAGE_CAPTURE.toString(), feature)
                        }
                    } else if ((feature is RecordingFeature || feature is VideoFeature || feature is PreviewFeature) &&
                        !hasPreviewOrVideo
                    ) {
                        return@run MissingFeature(
                            "${FeatureGroupType.PREVIEW} or ${FeatureGroupType.VIDEO_CAPTURE}",
                            feature
                        )
                    }
                }
                // Preferred image-capture features are dropped without error when no ImageCapture
                // use case exists, unlike required ones, which fail.
                resolver.resolveFeatureGroup(
                    sessionConfig,
                    preferredFeatures.filter { it !is ImageCaptureFeature || hasImageCapture },
                    0,
                    emptyList()
                )
            }
            // Each failure result becomes an IllegalArgumentException that carries its detail;
            // only ResolvedSuccess returns a group.
            when (result) {
                is ResolvedSuccess -> {
                    val featureGroup = result.featureGroup
                    CameraLog.debug("ResolvedFeatureGroup", "resolvedFeatureGroup = $featureGroup")
                    return featureGroup
                }
                is UnsupportedGroup -> throw IllegalArgumentException("Feature group is not supported")
                is UnsupportedFeature -> throw IllegalArgumentException("${result.useCase} is not supported")
                is MissingFeature -> throw IllegalArgumentException(
                    "${result.requiredUseCase} must be added for ${result.feature}"
                )
            }
            throw NoWhenBranchMatchedException()
        }
    }
}
