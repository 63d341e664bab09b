/*
 * Parcelable singleton NavigationHelper, storable directly as a Bundle value.
 */
package app.connect2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import navigation.NavigationHelper

@Parcelize
internal object ConnectIdCheckParcel : NavigationHelper(), Parcelable
