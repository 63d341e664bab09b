/*
 * Singleton failure that deleteAccount reports in place of the underlying cause.
 */
package com.valviren.mpp.domain.account

object DeleteAccountThrowable : Throwable()
