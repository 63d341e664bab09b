package app.sytarel

import app.contract.ContractSource
import app.core.model.AppConfig
import app.singletons.EmptyHolder

/**
 * What the proctoring needs from the container: its scope, its coroutine context and the source of
 * the auth token.
 */
class SytarelDependencies(
    val appConfig: AppConfig,
    val coroutineContextProvider: EmptyHolder,
    val authTokenProvider: ContractSource,
)
