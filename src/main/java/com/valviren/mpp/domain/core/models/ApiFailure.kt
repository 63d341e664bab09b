/*
 * An API failure result: the reason is kept only in reason, and throwable is always a new, generic
 * ApiFailureException.
 */
package com.valviren.mpp.domain.core.models

class ApiFailure(val reason: String) : ResultWrapper.Error(ApiFailureException())
