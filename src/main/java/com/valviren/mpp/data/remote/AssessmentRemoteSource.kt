/*
 * Fetches a new assessment sitting from the server. The call first gets the session's id token,
 * and if that fails it returns the failure without sending any request. Otherwise it posts the
 * user id and assessment type as JSON and returns the Result that ApiService produces, typed as
 * AssessmentSittingDto.
 */
package com.valviren.mpp.data.remote

import apiclient.ApiRequest
import apiclient.ApiService
import apiclient.ApiVersion
import app.core.model.SessionStore
import com.valviren.mpp.data.dtos.languagetest.AssessmentSittingDto
import com.valviren.mpp.data.dtos.languagetest.AssessmentTypeDto
import com.valviren.mpp.data.dtos.languagetest.AssessmentTypeSerializer
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The language test's endpoint: a sitting of the assessment type opened for the user, with its sections, branches and items. */
internal class AssessmentRemoteSource(
    private val authTokenProvider: SessionStore,
    private val client: ApiService
) {

    suspend fun fetchAssessmentSitting(userId: String, assessmentType: AssessmentTypeDto): Result<AssessmentSittingDto> {
        // The early return makes a token failure the function's own Result, so callers see one
        // failure path for both auth and network.
        val idToken = authTokenProvider.getIdToken().getOrElse { return Result.failure(it) }
        return client.process(
            ApiRequest(
                ApiVersion.V1_13, HttpMethod.Post, "/exam/assessment", idToken, ContentType.Application.Json,
                body = AssessmentSittingRequestDto(userId, assessmentType)
            )
        )
    }
}

/**
 * The request body for the fetch. The serializer annotation sends assessment_type as the apiName
 * string, for example "crella72v1".
 */
@Serializable
internal class AssessmentSittingRequestDto(
    @SerialName("user_id") val userId: String,
    @SerialName("assessment_type") @Serializable(with = AssessmentTypeSerializer::class) val assessmentType: AssessmentTypeDto
)
