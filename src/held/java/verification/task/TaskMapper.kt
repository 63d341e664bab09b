/*
 * Converts task JSON into UploadTask objects, each wrapping a task built from the given SDK
 * options string. Upload tasks carry their values and extras as key-normalised JSON strings.
 * Motion capture tasks decode the values into a typed config and take only its auto-select flag.
 * They fall back to default variant options when decoding or building fails.
 */
package verification.task

import app.workflow.network.MotionTaskConfig

import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository
import com.ixsafen.android.sdk.capture.ui.options.MotionCaptureVariantOptions
import com.ixsafen.android.sdk.capture.utils.convertSnakeToCamelCase
import com.ixsafen.api.client.token.sdk.ApplicantId

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

import taskflow.UploadTask

internal class TaskMapper(
    private val supportedDocumentsRepository: IxsafenSupportedDocumentsRepository,
    private val ixsafenRemoteConfig: IxsafenRemoteConfig,
    private val jsonParser: Json
) {
    fun toUploadTask(
        values: JsonObject,
        extras: JsonObject,
        sdkOptions: String
    ): UploadTask {
        // Keys are normalised by convertSnakeToCamelCase before encoding, so the strings carry the
        // converted key names rather than the received ones.
        val valuesNormalised = values.convertSnakeToCamelCase()
        val valuesJsonString = jsonParser.encodeToString(valuesNormalised)
        val extrasNormalised = extras.convertSnakeToCamelCase()
        val extrasJsonString = jsonParser.encodeToString(extrasNormalised)
        // Values and extras reach the task as encoded strings, not as JSON objects.
        return UploadTask(
            GuidedTaskVisualData(sdkOptions, valuesJsonString, extrasJsonString)
        )
    }

    // Falls back to the default motion options when the config can't be parsed or applied
    fun toMotionCaptureTask(
        values: JsonObject,
        sdkOptions: String,
        applicantId: ApplicantId
    ): UploadTask {
        // A decode failure, such as a field of the wrong type, is caught here and goes straight to
        // getOrElse.
        return runCatching { jsonParser.decodeFromJsonElement<MotionTaskConfig>(values) }
            .mapCatching {
                UploadTask(
                    MotionCaptureTask(
                        sdkOptions,
                        MotionCaptureVariantOptions(
                            useAutoSelectAi = it.useAutoSelectAi
                        ),
                        applicantId
                    )
                )
            }
            .getOrElse {
                // Only the variant options change in the fallback, while sdkOptions and
                // applicantId pass through as given.
                UploadTask(MotionCaptureTask(sdkOptions, MotionCaptureVariantOptions.DEFAULT, applicantId))
            }
    }
}
