package app.certificate2

import com.bumptech.glide.c_2

/**
 * Holds a file path together with the sitting and order ids; equality uses all three.
 */
data class PresentationEvent(val filePath: String, val sittingId: String, val orderId: String) :
    c_2()
