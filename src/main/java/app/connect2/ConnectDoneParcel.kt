/*
 * Parcelable singleton NavigationHelper, so it can travel inside a Bundle.
 */
package app.connect2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import navigation.NavigationHelper

@Parcelize
internal object ConnectDoneParcel : NavigationHelper(), Parcelable
