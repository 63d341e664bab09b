/*
 * Milliseconds per second; dividing 5000 milliseconds by it gives 5 seconds.
 */
package com.valviren.mpp.domain

const val CONVERT_MILLISECONDS_TO_SECONDS = 1000
