/*
 * Serializable record linking an attempt id to a file name and path.
 */
package com.valviren.kmp.tellano.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class TellaNoVideoData(
    val attemptId: String,
    val fileName: String,
    val filePath: String
)
