/*
 * Throwable with a fixed message, no arguments and no extra state.
 */
package com.valviren.mpp.domain.core.errors.debugging

class NewStateListPropagated : Throwable("New state list")
