/*
 * Adapts plain resource ids and two lambdas to ImageTwoButtonScreenModel, so one constructor call
 * describes such a screen.
 */
package com.valviren.common.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** An image-and-two-buttons screen given by its resources and actions; button 1 is the primary one. */
data class ImageTwoButtonScreenState(
    val image: Int,
    val imageContentDescription: Int,
    val title: Int,
    val body: Int,
    val button1Label: Int,
    val button2Label: Int,
    val button1Action: () -> Unit,
    val button2Action: () -> Unit,
    val enableButton: MutableLiveData<Boolean>,
) : ImageTwoButtonScreenModel {
    /**
     * Each getter hands back a constructor value unchanged; button1 fills the primary slots and
     * button2 the secondary ones.
     */
    override val imageResourceRes get() = image
    override val descriptionResourceRes get() = imageContentDescription
    override val titleResourceRes get() = title
    override val messageResourceRes get() = body
    override val primaryButtonTextResourceRes get() = button1Label
    override val secondaryButtonTextResourceRes get() = button2Label
    override val primaryButtonClickCallback get() = button1Action
    override val secondaryButtonClickCallback get() = button2Action
    /**
     * The screen sees the flag only as LiveData, while the holder of this state can still set it
     * through enableButton.
     */
    override fun isVisibleLiveData(): LiveData<Boolean> = enableButton
}
