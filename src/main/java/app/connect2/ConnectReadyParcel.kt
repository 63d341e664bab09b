/*
 * Parcelable singleton NavigationHelper that can be passed inside a Bundle.
 */
package app.connect2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import navigation.NavigationHelper

@Parcelize
internal object ConnectReadyParcel : NavigationHelper(), Parcelable
