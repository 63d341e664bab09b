/*
 * Common shape of a user returned by any authentication provider.
 */
package com.valviren.mpp.domain.authentication.models

interface AuthenticationProviderUser {
    val email: String
    val isNewUser: Boolean
    val authenticationType: AuthenticationType
}
