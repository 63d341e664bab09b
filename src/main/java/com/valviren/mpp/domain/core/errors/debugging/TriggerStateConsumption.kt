/*
 * Throwable whose message names the consumed state index and its successor.
 */
package com.valviren.mpp.domain.core.errors.debugging

class TriggerStateConsumption(
    oldStateIndex: Int,
    newStateIndex: Int
) : Throwable("State with index=$oldStateIndex got consumed. New state is: $newStateIndex")
