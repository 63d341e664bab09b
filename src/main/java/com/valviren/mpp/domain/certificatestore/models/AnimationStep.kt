/*
 * Describes one animation step by index, display name, start tag and optional loop tag.
 */
package com.valviren.mpp.domain.certificatestore.models

interface AnimationStep {
    val index: Int
    val displayName: String
    val startTag: String
    val loopTag: String?
    val isLoopingAttached: Boolean
}
