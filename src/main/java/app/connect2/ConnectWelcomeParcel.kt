/*
 * Parcelable singleton NavigationHelper, written into a Bundle without any fields.
 */
package app.connect2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import navigation.NavigationHelper

@Parcelize
internal object ConnectWelcomeParcel : NavigationHelper(), Parcelable
