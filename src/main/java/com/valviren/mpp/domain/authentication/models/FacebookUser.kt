/*
 * Facebook user whose authentication type defaults to FACEBOOK, adding a display name.
 */
package com.valviren.mpp.domain.authentication.models

interface FacebookUser : AuthenticationProviderUser {

    override val authenticationType: AuthenticationType
        get() = AuthenticationType.FACEBOOK
    val displayName: String
}
