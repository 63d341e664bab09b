/*
 * Builds its message from the name of the authentication type that returned no email.
 */
package com.valviren.mpp.domain.authentication.errors

import com.valviren.mpp.domain.authentication.models.AuthenticationType

class EmailNotFoundException(
    val authType: AuthenticationType
) : Exception("No email provided by ${authType.name}")
