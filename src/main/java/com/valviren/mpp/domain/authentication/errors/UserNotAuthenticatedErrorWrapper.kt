/*
 * Wraps TokenNotFoundException, which is passed in as a value rather than constructed here.
 */
package com.valviren.mpp.domain.authentication.errors

import app.di5.TokenNotFoundException
import com.valviren.mpp.domain.core.models.ResultWrapper

class UserNotAuthenticatedErrorWrapper : ResultWrapper.Error(TokenNotFoundException)
