/*
 * Describes an audio resource's token, file path, sitting id, upload status and nested metadata as
 * a serializable value implementing AudioResource, using camelCase keys that match the property
 * names.
 */
package com.valviren.kmp.sytarel.domain.features.audioviolation

import app.feature.auth.AudioResource
import app.feature.auth.UploadState
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers2.TimeStampSerializer as TimestampSerializer

/**
 * createdAt is read and written through TimeStampSerializer, imported under the alias
 * TimestampSerializer, rather than through the default Instant serializer.
 */
@Serializable
internal data class AudioResourceDTO(
    @SerialName("token") override val token: String,
    @SerialName("filePath") override val filePath: String,
    @SerialName("createdAt") @Serializable(with = TimestampSerializer::class) override val createdAt: Instant,
    @SerialName("sittingId") override val sittingId: String,
    @SerialName("status") override val status: UploadState,
    @SerialName("metadata") override val metadata: AudioViolationMetadataDTO,
) : AudioResource
