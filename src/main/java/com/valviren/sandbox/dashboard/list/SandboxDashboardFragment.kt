/*
 * Sandbox list screen that shows a RecyclerView of dashboard cards with small-padding spacing
 * between items. It also observes selectItem on an EventBus view model, only while the view
 * exists.
 */
package com.valviren.sandbox.dashboard.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.dashboard.DashboardCardAdapter
import app.dashboard.binding.RecyclerListBinding
import app.events2.SpaceItemDecoration
import com.valviren.R
import events.EventBus

class SandboxDashboardFragment : Fragment() {

    private lateinit var binding: RecyclerListBinding

    /**
     * viewModels() scopes this instance to the fragment, so it survives view recreation but not
     * removal of the fragment.
     */
    private val eventBus: EventBus by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(inflater, container, false).apply {
            recyclerView.apply {
                adapter = DashboardCardAdapter()
                addItemDecoration(SpaceItemDecoration(R.dimen.small_padding))
            }
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter stops the RecyclerView from holding it after the view is gone.
        // binding itself stays set until the next onCreateView replaces it.
        binding.recyclerView.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventBus.selectItem.observe(viewLifecycleOwner) {
        }
    }
}
