package app.ixsafen

/**
 * The choices on the failed identity check's screen (in no file; written from `VerifyIdentityFailureContent`).
 */
enum class VerifyIdentityFailureAction { ContactSupport, TryAgain, Cancel }
