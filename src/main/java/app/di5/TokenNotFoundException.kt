/*
 * Declares one shared exception object whose message reports a missing Firebase token.
 */
package app.di5

object TokenNotFoundException : Throwable("Firebase token not found")
