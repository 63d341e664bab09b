/*
 * Is a ResultWrapper.Error, not a throwable, with a fixed email-not-found message.
 */
package com.valviren.mpp.domain.authentication.errors

import com.valviren.mpp.domain.core.models.ResultWrapper

class UserNotFoundException : ResultWrapper.Error(
    Exception("Email address not found")
)
