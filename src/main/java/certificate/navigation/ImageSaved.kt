/*
 * Parcelable singleton UI state that follows a finished image step.
 */
package certificate.navigation

import android.os.Parcelable
import app.base3.SharedContract
import kotlinx.parcelize.Parcelize

@Parcelize
object ImageSaved : CertificateBaseViewModel(), SharedContract, Parcelable
