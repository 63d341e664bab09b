/*
 * Builds the section header from two view models. The parent-scoped one supplies the theme and
 * title resources. The fragment-scoped HeaderViewModel supplies the progress state and collapse
 * events. The layout is inflated with a theme wrapper. Each job update sets the title and the
 * segmented progress bar. A collapse event snaps the MotionLayout to its collapsed state. Each
 * title resource from the parent view model opens the title destination. HeaderViewModel is
 * initialized only on first creation.
 */
package com.valviren.features.languagetest.header

import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.constraintlayout.motion.widget.MotionLayout
import app.databinding2.SegmentedProgressBase as FragmentHeaderBinding
import app.header.HeaderViewModel
import app.exam.model2.HeaderProgressState
import com.valviren.features.languagetest.header.progress.ProgressBarView
import kotlinx.coroutines.launch
import app.assessment.ThemeAreaViewModel as LanguageTestViewModel
import com.valviren.R

internal class HeaderFragment : Fragment() {
    /**
     * Scoped to this fragment and built by its own Factory from this fragment.
     */
    private val headerViewModel: HeaderViewModel by viewModels(
        factoryProducer = { HeaderViewModel.Factory(this) }
    )
    private val viewModel: LanguageTestViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
    )

    /**
     * Same type, owner and factory as viewModel, so both properties resolve to one instance. This
     * one supplies the theme.
     */
    private val themeViewModel: LanguageTestViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wrapping the context applies the view model's theme to this layout only, leaving the
        // host's theme unchanged.
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), themeViewModel.themeId)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val binding = DataBindingUtil.inflate<FragmentHeaderBinding>(
            localInflater,
            R.layout.fragment_header,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        var skipCollapse = false
        headerViewModel.collapseHeaderEvent
            .observe(viewLifecycleOwner) {
                skipCollapse = true
                (binding.container as MotionLayout).jumpToState(
                    R.id.collapsed
                )
                skipCollapse = false
            }
        // The section's title and progress as the header view model's job gives them.
        headerViewModel.job
            .observe(viewLifecycleOwner) { state ->
                binding.setText((state as HeaderProgressState).currentTitle)
                (binding.progressView as ProgressBarView).setTotalSections(state.totalSections)
                (binding.progressView as ProgressBarView).setProgressState(state.sectionProgressState)
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("Status event:", "[HeaderFragment] Created VIEW for viewModel: ${viewModel.hashCode()}")
        viewModel.getHeaderTitleRes()
            .observe(viewLifecycleOwner) {
                // Each emitted string resource id is resolved to text here and passed as the
                // navigation argument.
                findNavController().navigate(
                    HeaderFragmentDirections.actionShowTitle(getString(it))
                )
            }
        // On recreation from saved state the call is skipped. The fragment-scoped HeaderViewModel
        // kept across a configuration change keeps its earlier initialization.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                // initialize headerViewModel
                headerViewModel.initialize()
            }
        }
    }

    companion object
}
