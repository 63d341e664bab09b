package app.section.start

import com.valviren.features.languagetest.sectionstart.SectionStartFragment

// kind 0 yields the fragment's arguments, any other value the fragment itself
class SectionStartArgumentsProvider (
  private val fragment: SectionStartFragment,
  private val kind: Int
) : () -> Any {
  override fun invoke(): Any = when (kind) {
    // Kind 0 throws when the fragment has no arguments rather than returning null.
    0 -> fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    else -> fragment
  }
}
