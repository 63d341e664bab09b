/*
 * A Parcelable pair of a photo's file Uri and a token string, marked to keep.
 */
package com.valviren.features.sytarel.photosecuritygrid

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep

data class ItemSyveRex(
    val fileURI: Uri,
    val token: String
) : Parcelable {
}
