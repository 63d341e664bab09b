/*
 * Hosts a lead-generation form in a navigation container and passes the lead id from the launching
 * intent to the graph's start destination. The activity result is preset to cancelled.
 */
package com.valviren.features.lorbenor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.valviren.R

internal class ValsaVelFormActivity : AppCompatActivity(), CompletionListener {

    companion object {
        const val LEAD_ID_EXTRA = "leadId"
    }

    private val navController by lazy { findNavController(R.id.formActivityNavigationContainer) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before anything else, so finishing before anything changes the result
        // reports RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        setContentView(R.layout.activity_lead_generation_form)

        // On recreation the navigation controller restores its own graph and back stack, so
        // setting the graph again would restart the form.
        if (savedInstanceState != null) return

        val graph = navController.navInflater.inflate(R.navigation.lead_gen_form_nav_graph)
        // Missing extras or a missing key both become an empty string, so the start destination
        // always receives a String.
        val leadId = intent.extras?.getString(LEAD_ID_EXTRA).orEmpty()
        val startDestArg = bundleOf(LEAD_ID_EXTRA to leadId)
        navController.setGraph(graph, startDestArg)
    }
}
