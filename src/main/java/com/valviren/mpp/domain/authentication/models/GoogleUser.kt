/*
 * Google user whose authentication type defaults to GOOGLE, adding a display name.
 */
package com.valviren.mpp.domain.authentication.models

interface GoogleUser : AuthenticationProviderUser {

    override val authenticationType: AuthenticationType
        get() = AuthenticationType.GOOGLE
    val displayName: String
}
