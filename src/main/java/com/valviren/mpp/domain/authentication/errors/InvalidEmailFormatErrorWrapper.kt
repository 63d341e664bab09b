/*
 * A module-internal error result with a fixed invalid-email message.
 */
package com.valviren.mpp.domain.authentication.errors

import com.valviren.mpp.domain.core.models.ResultWrapper

internal class InvalidEmailFormatErrorWrapper :
    ResultWrapper.Error(Exception("Invalid email address"))
