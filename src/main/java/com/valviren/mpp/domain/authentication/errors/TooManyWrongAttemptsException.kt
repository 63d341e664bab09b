/*
 * Is a module-internal ResultWrapper.Error, not a throwable, with a fixed try-later message.
 */
package com.valviren.mpp.domain.authentication.errors

import com.valviren.mpp.domain.core.models.ResultWrapper

internal class TooManyWrongAttemptsException : ResultWrapper.Error(
    Exception("Too many unsuccessful login attempts. Please try again later")
)
