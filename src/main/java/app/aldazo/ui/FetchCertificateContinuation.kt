package app.aldazo.ui

/**
 * The security mode picker's event (no file declared it): the chosen mode stored, so the picker goes on to the
 * interstitial (SecurityModeFetcher emits it, SecurityModeObserver's kind 0 takes it).
 */
object FetchCertificateContinuation
