/*
 * Sandbox screen that renders the result table header rows for one fixed test format through data
 * binding.
 */
package com.valviren.sandbox.dashboard.table

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.valviren.R
import converters.ByteBoolConverter
import app.dashboard.binding.TableBinding
import app.flow.sittings.TestFormat

class SandboxTableFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<TableBinding>(inflater, R.layout.fragment_sandbox_tables, container, false)
        // The format is hard-coded, so this value alone decides which header rows appear.
        val testFormat = TestFormat.CORE_SKILLS
        // Rows are built with the inflated root's context, so their resources resolve against the
        // fragment's themed view.
        val rows = ByteBoolConverter.resultHeader(binding.root.context, testFormat)
        binding.rows = rows
        
        return binding.root
    }
}
