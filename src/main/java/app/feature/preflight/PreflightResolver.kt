package app.feature.preflight

import app.flow.SytarelResourceStore

/**
 * What the camera-violation screen's view model is built with (`CoreDefinitionsFactory`'s case 7):
 * the store that keeps the proctoring reactions it follows.
 */
class PreflightResolver internal constructor(internal val resultHolder: SytarelResourceStore)
