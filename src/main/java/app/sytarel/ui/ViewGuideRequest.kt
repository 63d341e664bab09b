/*
 * Event requesting a guide, identified by its guide type.
 */
package app.sytarel.ui

import sytarel.analytics.events.GuideType

data class OnViewGuideRequest(
    val source: GuideType
) : TellaNoEvent()
