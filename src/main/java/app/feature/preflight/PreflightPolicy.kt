package app.feature.preflight

/**
 * The in-exam banner's speech source, which [app.ralletro.BannerViewModel] holds. Written from its
 * callers; its speech flow (read by the held FlowCollectionCoroutine) is not written yet.
 */
class PreflightPolicy
