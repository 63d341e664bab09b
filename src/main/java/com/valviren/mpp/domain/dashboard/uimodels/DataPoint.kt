/*
 * Holds one x/y pair of floats and is compared by value as a data class.
 */
package com.valviren.mpp.domain.dashboard.uimodels

data class DataPoint(val xValue: Float, val yValue: Float)
