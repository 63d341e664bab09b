/*
 * Throwable whose message reports the given index as out of bounds.
 */
package com.valviren.mpp.domain.core.errors.debugging

class IllegalIndexStateException(currentIndex: Int) : Throwable("Index out of bounds issue for index: $currentIndex")
