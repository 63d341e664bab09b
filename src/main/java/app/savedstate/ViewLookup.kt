package app.savedstate

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

// kind 0 returns the parent view; otherwise the saved state registry owner set as the view's tag.
class ViewLookup
    constructor(
    val kind: Int,
) : (View) -> Any? {
    override fun invoke(view: View): Any? =
        when (kind) {
            0 -> {
                val parent = view.parent
                // Returns null at the root, where the parent is not a View.
                if (parent is View) parent else null
            }

            else -> {
                // Any kind other than 0 lands here; gives null when the tag is unset or holds
                // another type.
                view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
            }
        }

    companion object {
        val PARENT_LOOKUP = ViewLookup(kind = 0)

        val OWNER_LOOKUP = ViewLookup(kind = 1)
    }
}
