/*
 * Wraps an EmailNotFoundException and keeps it typed, so callers can read its authType.
 */
package com.valviren.mpp.domain.authentication.errors

import com.valviren.mpp.domain.core.models.ResultWrapper

class EmailNotFoundErrorWrapper(val exception: EmailNotFoundException) :
    ResultWrapper.Error(exception)
