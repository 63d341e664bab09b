package com.valviren.coreui.dialog

import android.app.Activity

/** The logout confirmation's button: runs the logout for [activity]. */
class LogoutConfirmCallback(private val activity: Activity, private val logout: () -> Unit) : () -> Unit {
    override fun invoke() = logout()
}
