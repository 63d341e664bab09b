/*
 * Is a ResultWrapper.Error, not a throwable, carrying an exception with a fixed message.
 */
package com.valviren.mpp.domain.authentication.errors

import com.valviren.mpp.domain.core.models.ResultWrapper

class EmailAlreadyExistsException : ResultWrapper.Error(
    Exception("The email address is already in use by another account.")
)
