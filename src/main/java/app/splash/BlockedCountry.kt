/*
 * Splash state carrying the title and reason for a blocked country.
 */
package app.splash

internal data class BlockedCountry(val title: String, val reason: String) : SplashUiState()
