/*
 * Lists sign-in providers; LoginSignUp reports the constant's name, so renaming one changes the
 * reported value.
 */
package com.valviren.mpp.domain.analytics.models

enum class LoginMethod{
    GOOGLE,
    FACEBOOK,
    APPLE,
    LINKEDIN,
    MICROSOFT,
    EMAIL_PASSWORD,
}
