package app.feature.preflight

import app.flow.FlowBuilders

/**
 * What the language test's view model is built with (`app.assessment.ViewModelFactory` resolves it
 * as `PreflightConfig`): the stores of its banner flow.
 */
class PreflightComponent(@JvmField val flowBuilders: FlowBuilders)
