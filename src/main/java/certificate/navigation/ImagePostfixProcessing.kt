/*
 * Parcelable, cancelable singleton UI state set while image post-processing runs.
 */
package certificate.navigation

import android.os.Parcelable
import app.base3.CancelableMarker
import kotlinx.parcelize.Parcelize

@Parcelize
object ImagePostfixProcessing : CertificateBaseViewModel(), CancelableMarker, Parcelable
