package app.connect2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import navigation.NavigationHelper

/**
 * The connect screen's input state before anything is submitted (in no file; written as its
 * sibling states are).
 */
@Parcelize
internal object ConnectIdleParcel : NavigationHelper(), Parcelable
