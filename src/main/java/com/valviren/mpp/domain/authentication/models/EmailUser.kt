/*
 * Email-based user whose authentication type defaults to EMAIL through the getter.
 */
package com.valviren.mpp.domain.authentication.models

interface EmailUser : AuthenticationProviderUser {
    override val authenticationType: AuthenticationType
        get() = AuthenticationType.EMAIL
}
