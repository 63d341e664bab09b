package parcel

import app.base3.CertificateStoreState

/**
 * A screen's content state, carrying what it shows; the loading and failure states are told apart
 * by their own markers.
 */
open class ContentState(val value: Any?) : CertificateStoreState
