package app.services

/**
 * The sign-in settings read from the app's strings: the Google client id that Google sign-in asks
 * for.
 */
class StringResource(val googleClientId: String)
