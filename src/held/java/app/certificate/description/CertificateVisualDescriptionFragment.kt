/*
 * Shows a certificate's visual description, a Lottie animation with one tab per perk and a
 * subtitle that changes with the selected tab. The binding is inflated for each view, and once the
 * view exists the view model shared with the parent fragment supplies data for the certificate id,
 * which perkObserver observes. Code elsewhere in this package reads binding, eventObserver and
 * shortAnimationDuration, so it must run only while a view exists. onDestroyView removes the tab
 * and Lottie listeners before the view goes away.
 */
package app.certificate.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import app.databinding.ViewCertificatestoreVisualDescriptionCertificateBinding
import certificatestore.CertificateStoreChild
import certificatestore.CertificateStoreViewModel
import certificatestore.CertificateStoreViewModelFactory

internal class CertificateVisualDescriptionFragment : Fragment(), CertificateStoreChild {

    internal lateinit var binding: ViewCertificatestoreVisualDescriptionCertificateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = ViewCertificatestoreVisualDescriptionCertificateBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        with(binding) {
            tlPins.clearOnTabSelectedListeners()
            animation.removeAllAnimatorListeners()
            animation.removeAllLottieOnCompositionLoadedListener()
        }
        super.onDestroyView()
    }

    /**
     * Owned by the parent fragment, so the instance lives in the parent's view model store and not
     * this child's.
     */
    private val viewModel: CertificateStoreViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        },
        factoryProducer = {
            CertificateStoreViewModelFactory(this, null)
        }
    )
    private val certificateId: String by lazy {
        // Throws if the argument is missing, because of the non-null assertion.
        requireArguments().getString("KEY_CERTIFICATE_ID")!!
    }
    internal val shortAnimationDuration by lazy {
        resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }
    /**
     * Index 0 handles the description data and index 1 the perk events, both through
     * CertificateObserver.
     */
    private val perkObserver = CertificateObserver(this, 0)
    internal val eventObserver = CertificateObserver(this, 1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val descriptionLiveData = viewModel.visualDescription(certificateId).asLiveData()
        descriptionLiveData.observe(viewLifecycleOwner, perkObserver)
    }

    companion object
}
