package com.valviren.mpp.domain.authentication.errors

/**
 * Singleton, so its stack trace is captured once, on first access.
 */
object TokenNotFoundException : Throwable("Firebase token not found")
