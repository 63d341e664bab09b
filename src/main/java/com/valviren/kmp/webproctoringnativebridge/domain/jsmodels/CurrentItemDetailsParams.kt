/*
 * Serializable model of which item is current and whether it is being solved.
 */
package com.valviren.kmp.webproctoringnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

@Serializable
internal class CurrentItemDetailsParams(
    val currentItemIndex: Int,
    val itemId: String,
    val isSolving: Boolean
)
