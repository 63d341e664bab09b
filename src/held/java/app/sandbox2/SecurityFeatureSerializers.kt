/*
 * Builds serializers and state holders on demand, picking which one by the integer `kind` fixed at
 * construction. Each `invoke` call creates a new object and keeps nothing between calls, so
 * callers that want one shared instance must cache the result themselves. Kind 2 gives the
 * polymorphic serializer for the whole `SecurityFeatureConfiguration` sealed hierarchy. Kinds 3–5
 * give standalone serializers for its three object subclasses, and kind 6 gives the product
 * manifest serializer. Every other kind yields a fresh observable state holding `true`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sandbox2

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.CorrectViolationPauseAbuseConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.FaceExistsInFrameConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.FaceIsFullyVisibleConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.FaceToCameraRatioConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.LookingAwayConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.MultipleFacesConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.OutOfAppConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventAudioViolationsConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventCameraDisabledConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventFaceViolationsConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventMicrophoneDisabledConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventPauseAbuseConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventScreenSharingConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventScreenshotsConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.StaticCaptureConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.VerbalCommunicationConfig
import com.valviren.mpp.data.dtos.productcatalog.ProductManifestWrapperDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import runtime.StateFactory
import runtime.StatePolicies

/**
 * Exposed as a plain `() -> Any`, so callers must cast the result to the type that matches the
 * `kind` they passed; a wrong cast fails only at the call site.
 */
class SecurityFeatureSerializers(@JvmField val kind: Int) : () -> Any {

    /**
     * Every branch constructs a new instance, so two calls with the same `kind` return distinct
     * objects.
     */
    override fun invoke(): Any {
        return when (kind) {
            // Kinds 0, 1 and any unlisted value (including negatives) all produce the same thing:
            // a new state holding `true` that compares updates by structural equality.
            0 -> StateFactory.createState(true, StatePolicies.structural)
            1 -> StateFactory.createState(true, StatePolicies.structural)
            // The subclass array and the serializer array are matched by index, so both must list
            // the 16 subclasses in the same order and have equal length; `SealedClassSerializer`
            // rejects arrays of unequal length. The serial name string acts as the base name for
            // the hierarchy. Three subclasses are singleton objects, so their entries are built
            // with `ObjectSerializer` rather than a `serializer()` call. When a subclass is added
            // or removed, both arrays must change together at the same position.
            2 -> SealedClassSerializer(
                "com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration",
                SecurityFeatureConfiguration::class,
                arrayOf(
                    CorrectViolationPauseAbuseConfig::class,
                    FaceExistsInFrameConfig::class,
                    FaceIsFullyVisibleConfig::class,
                    FaceToCameraRatioConfig::class,
                    LookingAwayConfig::class,
                    MultipleFacesConfig::class,
                    OutOfAppConfig::class,
                    PreventAudioViolationsConfig::class,
                    PreventCameraDisabledConfig::class,
                    PreventFaceViolationsConfig::class,
                    PreventMicrophoneDisabledConfig::class,
                    PreventPauseAbuseConfig::class,
                    PreventScreenSharingConfig::class,
                    PreventScreenshotsConfig::class,
                    StaticCaptureConfig::class,
                    VerbalCommunicationConfig::class
                ),
                arrayOf<KSerializer<*>>(
                    CorrectViolationPauseAbuseConfig.serializer(),
                    FaceExistsInFrameConfig.serializer(),
                    FaceIsFullyVisibleConfig.serializer(),
                    FaceToCameraRatioConfig.serializer(),
                    LookingAwayConfig.serializer(),
                    MultipleFacesConfig.serializer(),
                    OutOfAppConfig.serializer(),
                    PreventAudioViolationsConfig.serializer(),
                    ObjectSerializer(
                        "com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventCameraDisabledConfig",
                        PreventCameraDisabledConfig,
                        emptyArray<Annotation>()
                    ),
                    PreventFaceViolationsConfig.serializer(),
                    ObjectSerializer(
                        "com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventMicrophoneDisabledConfig",
                        PreventMicrophoneDisabledConfig,
                        emptyArray<Annotation>()
                    ),
                    PreventPauseAbuseConfig.serializer(),
                    ObjectSerializer(
                        "com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventScreenSharingConfig",
                        PreventScreenSharingConfig,
                        emptyArray<Annotation>()
                    ),
                    PreventScreenshotsConfig.serializer(),
                    StaticCaptureConfig.serializer(),
                    VerbalCommunicationConfig.serializer()
                ),
                emptyArray<Annotation>()
            )
            // Kinds 3, 4 and 5 each return an object serializer with no annotations. Its serial
            // name repeats the one used inside the kind 2 hierarchy, so both encode the object the
            // same way, though the instances are separate.
            3 -> ObjectSerializer(
                "com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventCameraDisabledConfig",
                PreventCameraDisabledConfig,
                emptyArray<Annotation>()
            )
            4 -> ObjectSerializer(
                "com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventMicrophoneDisabledConfig",
                PreventMicrophoneDisabledConfig,
                emptyArray<Annotation>()
            )
            5 -> ObjectSerializer(
                "com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.PreventScreenSharingConfig",
                PreventScreenSharingConfig,
                emptyArray<Annotation>()
            )
            // Kind 6 delegates to the DTO's own builder, so what it returns depends entirely on
            // that method.
            6 -> ProductManifestWrapperDto.buildSerializer()
            else -> StateFactory.createState(true, StatePolicies.structural)
        }
    }
}
