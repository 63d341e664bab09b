package com.valviren.common.ui

import androidx.lifecycle.LiveData

/** What an image-and-two-buttons screen shows: an image, a title, a message and two labelled actions. */
interface ImageTwoButtonScreenModel {
    val imageResourceRes: Int
    val descriptionResourceRes: Int
    val titleResourceRes: Int
    val messageResourceRes: Int
    val primaryButtonTextResourceRes: Int
    val secondaryButtonTextResourceRes: Int
    val primaryButtonClickCallback: () -> Unit
    val secondaryButtonClickCallback: () -> Unit

    /** Whether the buttons take clicks. */
    fun isVisibleLiveData(): LiveData<Boolean>
}
