package app.certificate2

import com.bumptech.glide.c_2

/**
 * Carries only the order id; events with the same id are equal.
 */
data class HoldVerifyEvent(val orderId: String) : c_2()
