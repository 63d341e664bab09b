/*
 * A success result for non-null API data, passed straight to ResultWrapper.Success.
 */
package com.valviren.mpp.domain.core.models

class ApiSuccess<T : Any>(data: T) : ResultWrapper.Success<T>(data)
