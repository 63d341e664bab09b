/*
 * Converts window pixel bounds to dp using the display density, sorts width and height into three
 * buckets each, and wraps the pair in a WindowSizeClass.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.util

import android.content.Context
import androidx.window.core.layout.WindowSizeClass
import o5.a_2
import o5.b_2
import p5.o_2

/**
 * Sorts the current window into width and height size classes by its size in dp.
 */
internal fun getWindowSizeClass(viewContext: Context): WindowSizeClass {
    val metrics = o_2.b.b(viewContext).a
    val width = metrics.c().width()
    val height = metrics.c().height()
    val density = viewContext.resources.displayMetrics.density
    // E.g. 1080 px at density 2.625 is about 411 dp, so it falls in the first width bucket.
    val dpWidth = width / density
    val dpHeight = height / density

    // A zero or negative size throws IllegalArgumentException here.
    require(dpWidth > 0f) { "Width must be positive, received $dpWidth" }
    val windowWidthSizeClass = when {
        dpWidth < 600f -> b_2.b
        dpWidth < 840f -> b_2.c
        else           -> b_2.d
    }

    require(dpHeight > 0f) { "Height must be positive, received $dpHeight" }
    val windowHeightSizeClass = when {
        dpHeight < 480f -> a_2.b
        dpHeight < 900f -> a_2.c
        else            -> a_2.d
    }

    return WindowSizeClass(windowWidthSizeClass, windowHeightSizeClass)
}

/**
 * True only for widths from 600 up to 840 dp paired with heights of 900 dp or more.
 */
internal fun isTabletDisplay(windowSizeClass: WindowSizeClass) =
    windowSizeClass.a == b_2.c && windowSizeClass.b == a_2.d
