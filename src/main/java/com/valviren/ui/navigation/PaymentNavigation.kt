package com.valviren.ui.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import routing.safeNavigate

/**
 * Follows a payment screen's action to its success (or next) screen, only while that screen is
 * still the current destination.
 */
fun Fragment.navigateToPaymentSuccess(targetFragmentId: Int, directions: NavDirections) =
    safeNavigate(targetFragmentId, directions)
