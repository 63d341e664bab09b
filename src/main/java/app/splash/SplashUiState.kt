package app.splash

/**
 * What the splash screen shows next: the states and events that SplashViewModel posts to uiState.
 */
abstract class SplashUiState
