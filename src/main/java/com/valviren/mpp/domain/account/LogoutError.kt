/*
 * Singleton failure that logOut reports in place of the underlying cause.
 */
package com.valviren.mpp.domain.account

object LogoutError : Throwable()
