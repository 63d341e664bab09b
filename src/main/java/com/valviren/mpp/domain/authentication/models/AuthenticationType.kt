package com.valviren.mpp.domain.authentication.models

/**
 *  Lists available authentication types.
 */
enum class AuthenticationType {
    /**
     * Each constant has a matching user interface that fixes authenticationType to it.
     */
    FACEBOOK,
    GOOGLE,
    MICROSOFT,
    EMAIL,
    UNKNOWN_AUTH_PROVIDER
}
