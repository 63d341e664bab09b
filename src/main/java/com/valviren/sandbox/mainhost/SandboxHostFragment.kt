/*
 * Entry screen of the sandbox: a RecyclerView lists a header followed by one labelled entry per
 * demo screen, and tapping an entry follows the matching navigation action out of this fragment.
 * onCreateView inflates the layout and attaches a fragment-scoped adapter, onViewCreated fills
 * that adapter's items, and onDestroyView detaches it again. The items are rebuilt each time the
 * view is created, so returning from a demo screen repopulates the same adapter instance.
 */
package com.valviren.sandbox.mainhost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valviren.R
import app.dashboard.binding.RecyclerPanelBinding
import app.sandbox.SandboxAdapter
import app.sandbox.SandboxEntry
import app.sandbox.SandboxItem
import app.sandbox.SectionHeader

/**
 * Lists the sandbox screens and navigates to the selected one.
 */
class SandboxHostFragment : Fragment() {

    /**
     * Set in onCreateView and read in onViewCreated and onDestroyView. Reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerPanelBinding
    /**
     * Created on first access and then kept for the fragment's whole lifetime, so the same adapter
     * is reused across view recreations.
     */
    private val adapter: SandboxAdapter by lazy {
        SandboxAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<RecyclerPanelBinding>(inflater, R.layout.fragment_sandbox_host, container, false).apply {
            recyclerView.adapter = adapter
            // Binds binding expressions to the view's lifecycle, so their observers stop when the
            // view is destroyed even if the fragment stays alive.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Clears the adapter before the view goes away, so the longer-lived adapter no longer
        // keeps an observer registered on the old RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because onCreateView always installs the lazy SandboxAdapter on this
        // RecyclerView before this method runs.
        val sandboxAdapter = binding.recyclerView.adapter as SandboxAdapter
        // Captured once and shared by every entry's click lambda. Each action id must exist as an
        // action from SandboxHostFragment in the navigation graph, or navigate throws when that
        // entry is tapped.
        val navController = findNavController()
        // SectionHeader comes first, then the entries in display order. The whole list is
        // replaced, so adding a demo screen means adding one SandboxEntry with its label and
        // action.
        sandboxAdapter.items = listOf<SandboxItem>(
            SectionHeader(),
            SandboxEntry("Score Section") { navController.navigate(R.id.action_SandboxHostFragment_to_SandboxScoreFragment) },
            SandboxEntry("Text Section") { navController.navigate(R.id.action_SandboxHostFragment_to_ScoreTextFragment) },
            SandboxEntry("Resend Answer") { navController.navigate(R.id.action_SandboxHostFragment_to_SandboxResendAnswerFragment) },
            SandboxEntry("Get my certificate") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxGetMyCertificateFragment) },
            SandboxEntry("Scrollable grid view") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxScrollableGridFragment) },
            SandboxEntry("Show Table") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxTableFragment) },
            SandboxEntry("Horizontal dots") { navController.navigate(R.id.action_SandboxHostFragment_to_horizontalDotsFragment) },
            SandboxEntry("Show Score Overview Core Skills") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxScoreOverviewFragment) },
            SandboxEntry("Show Score Overview Spoken Skills") { navController.navigate(R.id.action_SandboxHostFragment_to_listeningAndReadingScoreOverviewFragment) },
            SandboxEntry("Show Redirect Card") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxRedirectCardFragment) },
            SandboxEntry("Report Detail Components") { navController.navigate(R.id.action_SandboxHostFragment_to_reportDetailFragment) },
            SandboxEntry("Regenerate Certificate") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxRegenerateCertificateFragment) },
            SandboxEntry("Sitting Card") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxSittingCardFragment) },
            SandboxEntry("Lead") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxLeadFragment) },
            SandboxEntry("All Dashboard Components") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxDashboardComponentsFragment) },
            SandboxEntry("Read Aloud Template") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxReadAloudTemplateFragment) },
            SandboxEntry("Listen And Repeat Template") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxIxdeVanTemplateFragment) },
            SandboxEntry("Exam Header") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxExamHeaderFragment) },
            SandboxEntry("Guided Task Visual") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxGuidedTaskVisualFragment) },
            SandboxEntry("Guided Task Textual") { navController.navigate(R.id.action_SandboxHostFragment_to_sandboxGuidedTaskTextualFragment) },
            SandboxEntry("Writing Response Input Box") { navController.navigate(R.id.action_SandboxHostFragment_to_writingResponseInputBoxFragment) },
            SandboxEntry("Listen and Write Template") { navController.navigate(R.id.action_SandboxHostFragment_to_listenAndWriteTemplateFragment) },
            SandboxEntry("Answer the Question Template") { navController.navigate(R.id.action_SandboxHostFragment_to_answerTheQuestionTemplateFragment) },
            SandboxEntry("Describe The Image Template") { navController.navigate(R.id.action_SandboxHostFragment_to_describeTheImageTemplateFragment) },
            SandboxEntry("Have A Chat Template") { navController.navigate(R.id.action_SandboxHostFragment_to_haveAChatTemplateFragment) },
        )
        // Forces a full rebind after the list is replaced, so the RecyclerView shows the new
        // items.
        sandboxAdapter.notifyDataSetChanged()
    }

}
