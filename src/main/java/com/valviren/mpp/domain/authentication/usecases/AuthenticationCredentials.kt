/*
 * Each sign-in method is a sealed subtype holding only the data that method needs, so a when
 * expression can handle every case exhaustively.
 */
package com.valviren.mpp.domain.authentication.usecases

/** Manages authentication credentials for different authentication methods */
sealed class AuthenticationCredentials {

  class GoogleCredentials(val googleIdToken: String) : AuthenticationCredentials()

  class FacebookCredentials(val facebookToken: String) : AuthenticationCredentials()

  class EmailPasswordCredentials(val email: String, val password: String) :
    AuthenticationCredentials()

  class CreateEmailUserCredentials(val email: String, val password: String) :
    AuthenticationCredentials()

  /**
   * Unlike the other cases, the email and display name here are nullable.
   */
  class MicrosoftCredentials(val email: String?, val isNewUser: Boolean, val displayName: String?) :
    AuthenticationCredentials()
}
