/*
 * Supplies values that the section start fragment produces lazily, chosen by kind: its view model
 * factory, its grandparent fragment, a saved-state factory for that grandparent, or the platform's
 * medium animation time.
 */
package app.section.start

import androidx.core.os.bundleOf
import com.valviren.features.languagetest.sectionstart.SectionStartFragment
import app.languagetest.expandable.SavedStateViewModelFactory

// kind selects which of the fragment's lazily produced values is returned
class SectionStartLazyProvider(
  private val fragment: SectionStartFragment,
  private val kind: Int
) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    // The bundle key "sectionId" is the one SectionStartViewModelFactory.create reads, and the id
    // is taken from the flow view model only when this is invoked.
    0 -> SectionStartViewModelFactory(
      fragment,
      bundleOf("sectionId" to fragment.flowViewModel.value.sectionId)
    )
    // requireParentFragment throws if the fragment is not nested two levels deep.
    1 -> fragment.requireParentFragment().requireParentFragment()
    2 -> SavedStateViewModelFactory(fragment.requireParentFragment().requireParentFragment())
    3 -> fragment.requireParentFragment().requireParentFragment()
    4 -> SavedStateViewModelFactory(fragment.requireParentFragment().requireParentFragment())
    else -> fragment.resources.getInteger(android.R.integer.config_mediumAnimTime)
  }
}
