/*
 * Shows one action notification chosen by the integer type in the navigation arguments, which
 * picks both a ResendAction and the inflater to use. The binding is inflated with that inflater,
 * and its notification comes from ActionItemFactory with a dismiss callback that hides the root
 * view.
 */
package com.valviren.sandbox.dashboard.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.dashboard.binding.NotificationBaseBinding
import sandbox.mock.SandboxNotificationFragmentArgs
import app.dashboard.actions.ActionItemFactory
import app.menu.ResendAction

class SandboxNotificationFragment : Fragment() {

    /**
     * Lazily reads the fragment's navigation arguments; only their type field is used here.
     */
    private val viewModel by navArgs<SandboxNotificationFragmentArgs>()

    override fun onCreateView(
        viewInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Type 0 pairs RESEND_ANSWERS with a clone of the fragment's own inflater wrapped in an
        // extra theme, type 1 pairs CERTIFICATE_REGEN with the inflater passed in, and any other
        // value throws before a view exists.
        val (type, inflater) = when (viewModel.type) {
            0 -> {
                val inflater = layoutInflater.cloneInContext(
                    ContextThemeWrapper(layoutInflater.context, 2132083666)
                )
                Pair(ResendAction.RESEND_ANSWERS, inflater)
            }

            1 -> Pair(ResendAction.CERTIFICATE_REGEN, viewInflater)
            else -> throw Throwable(
                "Unknown notification type. Please ensure the Fragment supports " +
                        "${viewModel.type} notification type"
            )
        }
        // Dismissing only sets the root to GONE; the fragment itself stays attached.
        return NotificationBaseBinding.inflate(inflater, container, false).apply {
            notification = ActionItemFactory.create(
                context = root.context,
                type = type,
                dismissAction = { root.visibility = View.GONE }
            )
        }.root
    }
}
