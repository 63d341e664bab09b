/*
 * Calls the scoring endpoint in two ways, and both are authorised by the session's id token and
 * typed as EnglishScoreDto. A token failure is returned at once, before any request is made.
 */
package com.valviren.mpp.data.remote

import apiclient.ApiRequest
import apiclient.ApiService
import apiclient.ApiVersion
import app.core.model.SessionStore
import com.valviren.mpp.data.dtos.scoring.AssessmentPerformanceDto
import com.valviren.mpp.data.dtos.scoring.EnglishScoreDto
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

/** The scoring endpoint: a sitting's performance sent to be scored, and the user's last score. */
class ScoringRemoteSource(
    private val authTokenProvider: SessionStore,
    private val client: ApiService
) {

    /**
     * The performance DTO itself is the JSON body, so its serial names are the keys the server
     * receives.
     */
    suspend fun scoreAnswers(performance: AssessmentPerformanceDto): Result<EnglishScoreDto> {
        val idToken = authTokenProvider.getIdToken().getOrElse { return Result.failure(it) }
        return client.process(
            ApiRequest(ApiVersion.V1_13, HttpMethod.Post, "/exam/score", idToken, ContentType.Application.Json, body = performance)
        )
    }

    /**
     * Same path as scoreAnswers but with GET. The user is named in a user_id header instead of a
     * body.
     */
    suspend fun fetchLastScore(userId: String): Result<EnglishScoreDto> {
        val idToken = authTokenProvider.getIdToken().getOrElse { return Result.failure(it) }
        return client.process(
            ApiRequest(ApiVersion.V1_13, HttpMethod.Get, "/exam/score", idToken, ContentType.Application.Json, headers = mapOf("user_id" to userId))
        )
    }
}
