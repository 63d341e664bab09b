/*
 * Shows upfront offers in a ViewPager2 whose neighbouring pages peek in beside the current one,
 * with a TabLayout kept in step with the pager. While the fragment is resumed, each page selection
 * is forwarded to the view model. View states coming back from the view model are turned into
 * generateUpfrontLead calls, with or without lead forms and the schedule flag. The offers count
 * drives the header text, and one lazily created adapter backs the pager.
 */
package com.valviren.features.lorbenor.upfront

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.offer.adapter.UpfrontOfferAdapter
import app.ui.highlightRange
import app.valsavel.binding.ValsaVelUpfrontBinding
import app.zaltara.UpfrontOffersViewModel
import app.zaltara.UpfrontValsaVelObserver
import com.valviren.features.lorbenor.ValsaVelDependencies
import com.valviren.R
import com.valviren.features.lorbenor.upfrontValsaVelFormConfig
import com.google.android.material.tabs.TabLayoutMediator

class ValsaVelUpfrontFragment : Fragment() {

    /**
     * Form config handed to the view model factory when the view model is first created.
     */
    private val upfrontConfig = upfrontValsaVelFormConfig
    private val viewModel: UpfrontOffersViewModel by viewModels {
        UpfrontOffersViewModel.Factory(upfrontConfig)
    }

    /**
     * Assigned in onCreateView; onViewCreated, onResume and onPause read it, so they rely on the
     * view having been created.
     */
    private lateinit var binding: ValsaVelUpfrontBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ValsaVelUpfrontBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@ValsaVelUpfrontFragment
            viewModel = this@ValsaVelUpfrontFragment.viewModel
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        with(binding.headerBinding.pager) {
            // Unregistered on pause and registered again on resume, so page selections reach the
            // view model only while the fragment is in the foreground.
            unregisterOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding.headerBinding.pager) {
            registerOnPageChangeCallback(pageChangeCallback)
        }
        // A mediator is attached on each resume; its tab callback sets nothing, so tabs carry no
        // text and only mirror the pager's pages and position.
        TabLayoutMediator(
            binding.headerBinding.tabLayout,
            binding.headerBinding.pager
        ) { _, _ ->
            // Nothing to do.
        }.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerBinding.pager.apply {
            // Keeps one page on each side laid out, so the peeking neighbours are already drawn.
            offscreenPageLimit = 1
            // Let the neighbouring pages peek in beside the current one
            val recyclerView = getChildAt(0) as RecyclerView
            recyclerView.apply {
                // Each side adds the peek offset to its own pager padding: with a 16px start
                // padding and a 24px peek offset, the left padding is 40px.
                val rightPadding =
                    resources.getDimensionPixelOffset(R.dimen.pager_padding_end) +
                        resources.getDimensionPixelOffset(R.dimen.peekOffset)
                val leftPadding =
                    resources.getDimensionPixelOffset(R.dimen.pager_padding_start) +
                        resources.getDimensionPixelOffset(R.dimen.peekOffset)
                // Top and bottom padding come from the page padding dimensions, not the pager
                // ones.
                setPadding(
                    leftPadding,
                    resources.getDimensionPixelOffset(R.dimen.page_padding_start),
                    rightPadding,
                    resources.getDimensionPixelOffset(R.dimen.page_padding_end)
                )
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                // Without this, content would be clipped at the padding and the neighbouring pages
                // could not show inside it.
                clipToPadding = false
            }
        }
        // Each action state becomes one generateUpfrontLead call: only a generate-lead click
        // passes its lead forms; proceeding to schedule passes none; returning to schedule and
        // closing both pass none and set markScheduleToBeMadeTrue.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UpfrontOffersViewState.OnGenerateLeadClicked -> {
                    viewModel.generateUpfrontLead(
                        adUniqueName = state.adUniqueName,
                        leadForms = state.leadForms
                    )
                }
                is UpfrontOffersViewState.OnProceedToSchedule -> {
                    viewModel.generateUpfrontLead(
                        adUniqueName = state.adUniqueName,
                        leadForms = null
                    )
                }

                is UpfrontOffersViewState.OnReturnTo3MOSchedule -> {
                    viewModel.generateUpfrontLead(
                        adUniqueName = state.adUniqueName,
                        leadForms = null,
                        markScheduleToBeMadeTrue = true
                    )
                }

                is UpfrontOffersViewState.OnCloseValsaVel -> {
                    viewModel.generateUpfrontLead(
                        adUniqueName = state.adUniqueName,
                        leadForms = null,
                        markScheduleToBeMadeTrue = true
                    )
                }
                else -> Unit
            }
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { _ ->
            // Errors are not surfaced on this screen
        }
        // The offers fill the pager; the work's outcome restarts the app or shows its error.
        viewModel.upfrontOffers.observe(viewLifecycleOwner, UpfrontValsaVelObserver(this, 0))
        viewModel.errorEvent.observe(viewLifecycleOwner, UpfrontValsaVelObserver(this, 1))
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            // The selected page index is passed to doOnNext unchanged.
            override fun onPageSelected(position: Int) {
                viewModel.doOnNext(position)
            }
        }

    /** The header, by the offers' count: one offer's, or more offers' with its part highlighted. */
    val tabLazy = lazy {
        viewModel.offersCount.map { count ->
            when (count) {
                // A count of zero also uses the single-offer header.
                0, 1 -> SpannableStringBuilder(getString(R.string.upfront_offers_one_header))
                else -> {
                    val text = getString(R.string.upfront_offers_more_header)
                    val textToHighlight = getString(R.string.upfront_offers_more_header_highlight)
                    // The highlight range is the substring's position within the full header: if
                    // it starts at index 10 and is 6 characters long, characters 10 to 16 are
                    // colored orange_dark.
                    val start = text.indexOf(textToHighlight)
                    highlightRange(ContextCompat.getColor(requireContext(), R.color.orange_dark), start, start + textToHighlight.length, text)
                }
            }
        }
    }

    /** The pager's adapter, which the offers fill. */
    val pagerLazy = lazy { UpfrontOfferAdapter() }

    /**
     * Returns the one lazily created adapter, so every caller gets the same instance.
     */
    fun getUpfrontOfferViewPagerAdapter() = pagerLazy.value

    private val navController by lazy { findNavController() }
    private val valsaVelTracker by lazy { ValsaVelDependencies.valsaVelTracker }
}
