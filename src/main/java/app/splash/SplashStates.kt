package app.splash

/** The splash states and events that SplashViewModel posts and the splash observer reads. */
internal object LoadingState : SplashUiState()
internal object NavigateBackEvent : SplashUiState()
internal object OutdatedVersionEvent : SplashUiState()
internal object NotAuthenticatedEvent : SplashUiState()
internal object ErrorEvent : SplashUiState()
internal object HighRiskWarningEvent : SplashUiState()
internal object IdleState : SplashUiState()
