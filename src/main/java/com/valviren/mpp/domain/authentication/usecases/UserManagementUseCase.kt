package com.valviren.mpp.domain.authentication.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.User

/** Use Cases for the user related interactions */
interface UserManagementUseCase {

  /** Authenticate the user with an authentication provider */
  suspend fun authenticateUser(credentials: AuthenticationCredentials): ResultWrapper<User>

  /** Create user */
  suspend fun createUser(credentials: AuthenticationCredentials): ResultWrapper<User>

  /** Sign ins a user without informing to the UI anything related to credentials. */
  suspend fun silentSignIn(): ResultWrapper<Unit>

  /** Sends a password reset link. */
  suspend fun sendPasswordResetLink(resetEmail: String): ResultWrapper<Unit>
}
