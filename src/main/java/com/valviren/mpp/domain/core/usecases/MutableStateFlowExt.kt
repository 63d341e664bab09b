/*
 * Retries compareAndSet until no concurrent write intervenes, so the transform may run repeatedly.
 */
package com.valviren.mpp.domain.core.usecases

import kotlinx.coroutines.flow.MutableStateFlow

public inline fun <T> MutableStateFlow<T>.update(function: T.() -> T) {
    while (true) {
        val prevValue = value
        if (compareAndSet(prevValue, prevValue.function())) {
            return
        }
    }
}
