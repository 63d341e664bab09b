/*
 * Error result whose nested throwable carries an optional message and the email already in use;
 * being a data class, it compares by these two fields.
 */
package com.valviren.mpp.domain.authentication.errors

import com.valviren.mpp.domain.core.models.ResultWrapper

internal class SignInEmailAlreadyInUseErrorWrapper(
    val emailAlreadyInUseException: EmailAlreadyInUseException
) : ResultWrapper.Error(emailAlreadyInUseException) {

    data class EmailAlreadyInUseException(
        val detailedMessage: String?,
        val emailInUse: String?
    ) : Throwable(detailedMessage)
}
