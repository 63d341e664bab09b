/*
 * Plain class, not a data class, so it gets no generated equals, copy or componentN.
 */
package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

internal class VerbalCommunicationViolation(val config: SecurityFeatureConfiguration.VerbalCommunicationConfig) : SecurityFeature()
