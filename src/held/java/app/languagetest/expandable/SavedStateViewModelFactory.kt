/*
 * Builds ViewModels that receive a SavedStateHandle, with kind choosing which class is
 * constructed. Only kind 0 checks modelClass. Every other kind ignores modelClass, and the result
 * is cast to T without a check.
 */
package app.languagetest.expandable

import G4.l_2
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.assessment.SavedStateViewModel
import app.assessment.ThemeAreaViewModel
import app.sandbox.ui.SandboxViewModel
import app.sandbox2.DescribeImageViewModel
import app.chat2.ChatViewModel
import app.audio.sandbox.AudioSandboxViewModel

class SavedStateViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    @JvmField val kind: Int
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Uses kind 0 with no default arguments.
     */
    constructor(owner: SavedStateRegistryOwner) : this(owner, null, 0)

    public override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return when (kind) {
            0 -> {
                if (modelClass == ThemeAreaViewModel::class.java) {
                    // The same handle backs both the helper SavedStateViewModel and the
                    // ThemeAreaViewModel built with it.
                    val savedStateViewModel =
                        SavedStateViewModel(handle)
                    ThemeAreaViewModel(handle, savedStateViewModel)
                } else {
                    // Any class other than ThemeAreaViewModel is rejected with a plain Throwable
                    // naming both classes.
                    throw Throwable("${modelClass}" +
                            " not supported by ${SavedStateViewModelFactory::class.java.canonicalName}")
                }

            }
            1 -> l_2(handle)
            2 -> SandboxViewModel(handle)
            3 -> DescribeImageViewModel(handle)
            4 -> ChatViewModel(handle)
            else -> AudioSandboxViewModel(handle)
        } as T

    }
}
