package app.preflight2

import com.valviren.features.talvenex.testintro.TalveNexIntroState

/**
 * What the test intro tells its screen once the start is checked: the start is allowed
 * ([DefaultFlowChecks]) or denied ([DenyAssessmentStartEvent]).
 */
abstract class IntroFlowEvent : TalveNexIntroState()
