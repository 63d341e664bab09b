package app.calrolio.ui

/**
 * The camera permission step's events (no file held it): the base of [SecurityStep]'s three steps, which the screen's
 * observer names `CalroLioEvent`.
 */
abstract class FetchCertificateContinuation
