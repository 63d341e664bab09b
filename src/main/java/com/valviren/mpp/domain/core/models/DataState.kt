/*
 * A screen-data state holding no data, an error flag or non-null content, which map carries across
 * element types.
 */
package com.valviren.mpp.domain.core.models

sealed class DataState<T> {

    /**
     * isRetryLoading defaults to true when omitted and is copied unchanged by map.
     */
    data class Uninitialised<T> (val isRetryLoading: Boolean = true): DataState<T>()

    /**
     * Loading and Error hold no data and, being plain classes, compare by identity.
     */
    class Loading<T> : DataState<T>()

    class Error<T> : DataState<T>()

    data class Content<T : Any>(val data: T) : DataState<T>()

    /** The same state, its content transformed. */
    fun <R : Any> map(transform: (T) -> R): DataState<R> = when (this) {
        is Uninitialised -> Uninitialised(isRetryLoading)
        is Loading -> Loading()
        is Error -> Error()
        is Content -> Content(transform(data))
    }
}
