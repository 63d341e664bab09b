/*
 * Shows one redirect card with fixed content: four string resources from the root view's context
 * fill a RedirectCardState in the order given, and the state is set on the inflated binding.
 */
package com.valviren.sandbox.dashboard.redirectcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dashboard.binding.ItemBaseBinding
import redirect.RedirectCardState

class SandboxRedirectCardFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ItemBaseBinding.inflate(layoutInflater, container, false).apply {
            val context = root.context
            // The trailing lambda is empty, so acting on the card has no effect.
            item = RedirectCardState(
                context.getString(2132017384),
                context.getString(2132017382),
                context.getString(2132017385),
                context.getString(2132017383),
                {}
            )
        }.root
}
