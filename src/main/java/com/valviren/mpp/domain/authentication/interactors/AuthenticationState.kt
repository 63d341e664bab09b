/*
 * Models each outcome an authentication call can return, grouped as success carrying the User,
 * neutral cancel or in-progress states, and errors.
 */
package com.valviren.mpp.domain.authentication.interactors

import com.valviren.mpp.domain.authentication.models.AuthenticationType
import com.valviren.mpp.domain.core.models.User

sealed class AuthenticationState {
    //region Success
    class AuthenticationSucceeded(
        val user: User
    ) : AuthenticationState()
    //endregion

    //region Neutral
    object AuthenticationCanceled : AuthenticationState()

    object AuthenticationInProcess : AuthenticationState()
    //endregion

    //region Error
    open class AuthenticationError(val throwable: Throwable? = null) : AuthenticationState() {
        /**
         * These subclasses pass no throwable, so their throwable stays null; callers read authType
         * or email instead.
         */
        class EmailNotFoundError(
            val authType: AuthenticationType
        ) : AuthenticationError()

        class EmailAlreadyInUseError(
            val email: String?
        ) : AuthenticationError()
    }
    //endregion
}
