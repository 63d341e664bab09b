/*
 * Open ResultWrapper.Error subtype built from any given throwable, for subclassing.
 */
package com.valviren.mpp.domain.core.errors

import com.valviren.mpp.domain.core.models.ResultWrapper

open class ValueNotFoundWrapperError(throwable: Throwable) : ResultWrapper.Error(throwable)
