/*
 * Declares the sign-in contract: each provider or email method suspends and reports its outcome as
 * an AuthenticationState, and googleClientId may be null.
 */
package com.valviren.mpp.domain.authentication.interactors

interface AuthenticationInteractor {
    val googleClientId: String?
    suspend fun authenticateWithGoogle(googleIdToken: String): AuthenticationState
    suspend fun authenticateWithFacebook(facebookToken: String): AuthenticationState
    suspend fun createUserWithEmail(email: String, password: String): AuthenticationState
    suspend fun authenticateWithEmail(email: String, password: String): AuthenticationState
    suspend fun authenticateWithMicrosoft(email: String, isNewUser: Boolean, displayName: String): AuthenticationState
}
