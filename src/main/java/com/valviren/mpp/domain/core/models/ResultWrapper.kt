/*
 * A result that is either non-null success data or an error holding a throwable.
 */
package com.valviren.mpp.domain.core.models

sealed class ResultWrapper<out T> {
    open class Success<out T : Any>(val data: T) : ResultWrapper<T>()
    open class Error(val throwable: Throwable) : ResultWrapper<Nothing>()
}
