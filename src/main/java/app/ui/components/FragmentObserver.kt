package app.ui.components

import androidx.activity.OnBackPressedCallback

/** The back-press callback of [handleBackPress]: while enabled, back does nothing on that screen. */
class FragmentObserver(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = Unit
}
