/*
 * Carries the header and subtitle for a denied-start intro event.
 */
package app.preflight2

public data class DenyAssessmentStartEvent(
  public val header: String,
  public val subtitle: String,
) : IntroFlowEvent()
