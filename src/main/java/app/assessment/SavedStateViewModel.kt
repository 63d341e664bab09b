package app.assessment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The area's theme store: the saved state that the in-progress screen writes the test's theme ids to,
 * shared with [ThemeAreaViewModel]'s own.
 */
class SavedStateViewModel(val savedStateHandle: SavedStateHandle) : ViewModel()
