/*
 * Decides whether the current user may start an assessment of the given type again. It fetches the
 * user's retake permissions from the repository and turns the entry matching the type into an
 * allowed or denied start response. A repository Error is returned unchanged, so the lookup runs
 * only on Success.
 */
package com.valviren.mpp.domain.talvenex.usecases

import com.valviren.mpp.domain.core.errors.ValueNotFoundWrapperError
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.UserIdProvider
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.talvenex.models.AssessmentRetakePermission
import com.valviren.mpp.domain.talvenex.models.AssessmentStartResponse
import com.valviren.mpp.domain.talvenex.repositories.AssessmentPermissionsRepository

internal class RetakeAssessmentCheckUseCaseImpl(
    private val userIdProvider: UserIdProvider,
    private val assessmentRetakePermission: AssessmentPermissionsRepository
) : RetakeAssessmentCheckUseCase {

    override suspend fun isAssessmentRetakeAllowed(type: AssessmentType): ResultWrapper<AssessmentStartResponse> {
        val userId = userIdProvider.getUserId()
        return when (val assessmentRetakePermissions =
            assessmentRetakePermission.getAssessmentRetakePermissions(
                userId = userId
            )) {
            is ResultWrapper.Success -> {
                // Only the first entry with a matching type counts. A denial carries that entry's
                // header and body text. If no entry matches, a ValueNotFoundWrapperError is
                // returned instead of a success.
                assessmentRetakePermissions.data.find { it.assessmentType == type }
                    ?.let { responsePermission ->
                        if (responsePermission.isRetakeAllowed) AssessmentStartResponse.AssessmentStartAllowed.toSuccess() else
                            AssessmentStartResponse.AssessmentStartDenied(
                                responsePermission.textHeader, responsePermission.textBody
                            ).toSuccess()
                    }
                    ?: ValueNotFoundWrapperError(Throwable("Assessment type not found in the list of retake permissions."))
            }

            is ResultWrapper.Error -> assessmentRetakePermissions
        }
    }
}
