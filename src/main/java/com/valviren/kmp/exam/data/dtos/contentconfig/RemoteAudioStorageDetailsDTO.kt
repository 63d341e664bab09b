/*
 * Holds the object decoded under audio_response_details: temporary storage credentials, the
 * expiration as text, and a bucket and file path.
 */
package com.valviren.kmp.exam.data.dtos.contentconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import events.ExamFlowEvent

/**
 * Only region is non-nullable and becomes eu-west-2 when missing; because the class implements
 * ExamFlowEvent, an instance can be passed wherever that event type is accepted.
 */
@Serializable
data class RemoteAudioStorageDetailsDTO(
    @SerialName("AccessKeyId")
    val _accessKeyId: String? = null,
    @SerialName("SecretAccessKey")
    val _secretAccessKey: String? = null,
    @SerialName("SessionToken")
    val _sessionToken: String? = null,
    @SerialName("Expiration")
    val _expiration: String? = null,
    @SerialName("Bucket")
    val _bucket: String? = null,
    @SerialName("FilePath")
    val _filePath: String? = null,
    @SerialName("region")
    val region: String = "eu-west-2",
) : ExamFlowEvent
