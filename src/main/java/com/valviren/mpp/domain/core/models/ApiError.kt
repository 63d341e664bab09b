/*
 * An error result that carries the given throwable unchanged as its throwable.
 */
package com.valviren.mpp.domain.core.models

class ApiError(throwable: Throwable) : ResultWrapper.Error(throwable)
