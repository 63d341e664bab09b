package com.valviren.features.languagetest.header

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valviren.R

/**
 * The header's navigations (Safe Args' class, written from its caller): the title it shows.
 */
class HeaderFragmentDirections private constructor() {
    private data class ActionShowTitle(val title: String) : NavDirections {
        override val actionId: Int = R.id.action_show_title

        override val arguments: Bundle
            get() = bundleOf("title" to title)
    }

    companion object {
        fun actionShowTitle(title: String): NavDirections = ActionShowTitle(title)
    }
}
