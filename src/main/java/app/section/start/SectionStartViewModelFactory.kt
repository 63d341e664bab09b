/*
 * Builds SectionStartViewModel for a saved-state owner and passes no default arguments to the base
 * class. create accepts only that class and throws a Throwable for any other.
 */
package app.section.start

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import sollerix.ScoreFetcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SectionStartViewModelFactory(
  owner: SavedStateRegistryOwner,
  private val args: Bundle?
) : AbstractSavedStateViewModelFactory(owner, null), KoinComponent {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(
    key: String,
    modelClass: Class<T>,
    handle: SavedStateHandle
  ): T {
    if (modelClass != SectionStartViewModel::class.java) {
      throw Throwable("$modelClass not supported by ${SectionStartViewModelFactory::class.java.canonicalName}")
    }
    // Throws NullPointerException if the bundle or its sectionId is missing, and the ScoreFetcher
    // is resolved from Koin.
    val sectionId = args!!.getString("sectionId")!!
    return SectionStartViewModel(handle, sectionId, get<ScoreFetcher>()) as T
  }

  companion object
}
