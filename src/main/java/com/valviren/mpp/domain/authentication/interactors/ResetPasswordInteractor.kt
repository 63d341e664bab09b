/*
 * Contract for sending a password reset link; the email may be null.
 */
package com.valviren.mpp.domain.authentication.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper

interface ResetPasswordInteractor {
    suspend fun sendPasswordResetLink(resetEmail: String?): ResultWrapper<Unit>
}
