/*
 * Microsoft user whose authentication type defaults to MICROSOFT, adding a display name.
 */
package com.valviren.mpp.domain.authentication.models

interface MicrosoftUser : AuthenticationProviderUser {

    override val authenticationType: AuthenticationType
        get() = AuthenticationType.MICROSOFT
    val displayName: String
}
