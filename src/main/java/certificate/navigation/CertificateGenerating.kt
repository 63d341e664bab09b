/*
 * Parcelable, cancelable singleton UI state that is set while certificate generation runs.
 */
package certificate.navigation

import android.os.Parcelable
import app.base3.CancelableMarker
import kotlinx.parcelize.Parcelize

@Parcelize
object CertificateGenerating : CertificateBaseViewModel(), CancelableMarker, Parcelable
