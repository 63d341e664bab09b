/*
 * A module-internal error result carrying a fixed message for a wrong email or password.
 */
package com.valviren.mpp.domain.authentication.errors

import com.valviren.mpp.domain.core.models.ResultWrapper

internal class IncorrectEmailPasswordErrorWrapper :
    ResultWrapper.Error(Exception("Your email or password are incorrect"))
