/*
 * Shows a list of offers and a referral view, both driven by the injected OffersViewModel. The
 * layout is inflated with data binding and given the view model. onViewCreated then watches
 * referralVisibility to show or hide the referral view, and watches offers to fill the list
 * adapter. The adapter lasts as long as the fragment but is detached from the RecyclerView when
 * the view is destroyed. A web view result with request code 456 shows an error toast only when it
 * was cancelled.
 */
package com.valviren.features.dashboard.offers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import dashboard.R
import dashboard.VerticalSpaceItemDecoration
import dashboardbinding.FragmentOffersBinding
import navigation.Navigator
import offers.OffersViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import recycler.BindingListAdapter

internal class OffersFragment : Fragment() {
    private val navigator: Navigator by inject()

    private lateinit var binding: FragmentOffersBinding

    private val viewModel: OffersViewModel by viewModel()

    /**
     * Reads binding when a value arrives, so binding must already be set in onCreateView before
     * onViewCreated registers this observer. True shows the referral view and false hides it as
     * GONE.
     */
    private val observer = Observer<Boolean> { isVisible ->
        binding.referral.isVisible = isVisible
    }

    /**
     * Created once per fragment instance and reused when the view is recreated, which is why
     * onDestroyView only unhooks it from the RecyclerView.
     */
    private val adapter by lazy { BindingListAdapter() }

    companion object {
        private const val REQUEST_CODE_WEB_VIEW = 456
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_WEB_VIEW) {
            // RESULT_OK without a leadId extra, or any code other than RESULT_CANCELED, falls
            // through with no action.
            if (resultCode == Activity.RESULT_OK && data?.extras?.containsKey("leadId") == true) {
                // Lead submitted: nothing else to do
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(requireActivity().application, R.string.form_loading_error, Toast.LENGTH_LONG).show()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentOffersBinding.inflate(inflater, container, false)
                .apply {
                    lifecycleOwner = viewLifecycleOwner
                    model = viewModel
                    offers.apply {
                        setHasFixedSize(true)
                        adapter = this@OffersFragment.adapter
                        addItemDecoration(
                            VerticalSpaceItemDecoration(R.dimen.dashboard_vertical_space)
                        )
                    }
                }
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the fragment-scoped adapter so the destroyed view's RecyclerView no longer
        // references it.
        binding.offers.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        viewModel.referralVisibility.observe(viewLifecycleOwner, observer)
        viewModel.offers.observe(viewLifecycleOwner) { offers ->
            adapter.submitList(offers)
        }
    }
}
