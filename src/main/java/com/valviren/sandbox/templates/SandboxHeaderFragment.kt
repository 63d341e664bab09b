/*
 * Sandbox screen for the exam header: it puts three sample HeaderItem values into a LiveData list
 * and inflates the header layout with the view lifecycle as owner.
 */
package com.valviren.sandbox.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.valviren.R
import app.dashboard.binding.StringBinding
import header.HeaderItem
import app.flow.sittings.FlowType

class SandboxHeaderFragment : Fragment() {

    val items = MutableLiveData<List<HeaderItem>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sample entries: one with a null flow type and numbers 0 and 7, then a speaking entry and
        // a writing entry, each with 4 and 4. The value is set before inflation.
        items.value = mutableListOf(
            HeaderItem(null, 0, 7),
            HeaderItem(FlowType.SPEAKING_FLOW, 4, 4),
            HeaderItem(FlowType.WRITING_FLOW, 4, 4),
        )
        return DataBindingUtil.inflate<StringBinding>(layoutInflater, R.layout.fragment_sandbox_header, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }.root
    }
}
