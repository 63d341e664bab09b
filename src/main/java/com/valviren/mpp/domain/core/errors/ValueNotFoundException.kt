/*
 * Data-class throwable using the value as message; equality compares that value.
 */
package com.valviren.mpp.domain.core.errors

data class ValueNotFoundException(val value: String) : Throwable(value)
