/*
 * Parcelable singleton UI state for an image post-processing failure.
 */
package certificate.navigation

import android.os.Parcelable
import app.base3.SharedContract
import kotlinx.parcelize.Parcelize

@Parcelize
object ImagePostfixFailed : CertificateBaseViewModel(), SharedContract, Parcelable
