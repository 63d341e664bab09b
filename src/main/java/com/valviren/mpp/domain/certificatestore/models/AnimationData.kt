/*
 * Describes a certificate animation: its source URL and its list of steps.
 */
package com.valviren.mpp.domain.certificatestore.models

interface AnimationData {
    val animationUrl: String
    val animationSteps: List<AnimationStep>
}
