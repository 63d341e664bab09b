package com.app.features.profiling.navigation

/** A profiling screen that may take the back press itself; true when it did. */
interface BackPressHandler {
    fun handleBackPress(): Boolean
}
