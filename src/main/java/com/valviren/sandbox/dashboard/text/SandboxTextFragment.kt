/*
 * Sandbox screen that shows the TextFragmentContent composable inside a ComposeView, which it
 * returns as the fragment's view.
 */
package com.valviren.sandbox.dashboard.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/**
 * Hosts the [TextFragmentContent] composable.
 */
class SandboxTextFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle rather than to the
        // fragment, which can outlive its view on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            TextFragmentContent()
        }
    }

}
