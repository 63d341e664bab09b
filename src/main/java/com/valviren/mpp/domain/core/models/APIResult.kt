/*
 * Extension helpers that wrap a value, a failure reason or a throwable in the matching
 * ResultWrapper subtype.
 */
package com.valviren.mpp.domain.core.models

fun <T : Any> T.toAPISuccess() = ApiSuccess(this)

fun String.toAPIFailure() = ApiFailure(this)

fun Throwable.toAPIError() = ApiError(this)
