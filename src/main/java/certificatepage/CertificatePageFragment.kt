/*
 * Shows one product of the store dialog's list, picked by the page's position argument, from the
 * view model it shares with its parent fragment. The page observes the view model's state to fill
 * its views, and the buy button asks the view model for a payment argument at the same position
 * before entering the payments graph. Pages must be made with newInstance so the position argument
 * exists, since reading position otherwise throws.
 */
package certificatepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valviren.R
import com.valviren.features.certificatestore.certificatestoredialog.AnimatedPage
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import navigation.PaymentsPreflightCoordinator
import org.koin.android.ext.android.inject

/**
 * One certificate of the store dialog (its parent): its name and price, and the button that buys it,
 * which opens the payment picker with the certificate's payment argument.
 */
class CertificatePageFragment : Fragment(), AnimatedPage {
    lateinit var binding: CertificatePageBinding
    /**
     * Scoped to the parent fragment, so every page of the store shares one view model and its
     * state.
     */
    private val viewModel by viewModels<CertificateStoreViewModel>({ requireParentFragment() })
    private val paymentsPreflightCoordinator: PaymentsPreflightCoordinator by inject()
    private val position: Int
        get() = requireArguments().getInt(ARG_POSITION)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CertificatePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A state with no product at this position (for example position 3 when products has 2
        // entries) maps to null and is filtered out, so the views keep their last text;
        // distinctUntilChanged skips redraws when the product is unchanged.
        viewModel.state
            .map { it.products.getOrNull(position) }
            .filterNotNull()
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) { product ->
                binding.certificateName.text = product.name
                binding.certificatePrice.text = product.price.displayPrice
                binding.buyButton.text = product.buttonText
            }
        binding.buyButton.setOnClickListener {
            // Launched in the view's lifecycle scope, so the checkout is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                // A null payment argument ends the click without navigating.
                val paymentArg = viewModel.checkout(position) ?: return@launch
                // The payments graph is entered from the store dialog, with the argument under the
                // key its picker reads.
                paymentsPreflightCoordinator.navigator.navigate(
                    findNavController(),
                    R.id.certificateStoreDialog,
                    bundleOf("paymentArg" to paymentArg),
                    null
                )
            }
        }
    }

    companion object {
        private const val ARG_POSITION = "position"

        fun newInstance(position: Int) = CertificatePageFragment().apply {
            arguments = bundleOf(ARG_POSITION to position)
        }
    }
}
