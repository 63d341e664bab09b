/*
 * Handles taps in the certificate presentation dialog, with one listener class covering two
 * actions chosen by the type given at construction. Type 0 leaves the certificate generation
 * graph. Any other type toggles the presentation container. Each visual step runs only once the
 * container has valid layout, either at once or from a doOnLayout callback. Everything is reached
 * through the fragment: its binding, lifecycleScope, dismiss and scopedAnimation.
 */
package app.certificate4

import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.keys.ViewIds
import com.valviren.features.certificatestore.certificategeneration.presentation.DialogCertificatePresentationFragment
import navigation.NavigationHelper

/**
 * Any type other than 0 selects the container toggle, so callers only need to agree on 0 for the
 * back action.
 */
class ClickListener(private val fragment: DialogCertificatePresentationFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Leaves the certificate generation graph, or closes the dialog when nothing was popped.
            0 -> fragment.apply {
                // popBackStack returns false when the graph is not on the back stack, which is
                // when the dialog must be dismissed directly.
                if (!NavigationHelper.findNavController(this).popBackStack(ViewIds.certificate_generation_nav_graph, true)) {
                    dismiss()
                }
            }
            // Animates the shown presentation container, or reveals it and scrolls down to it.
            else -> fragment.apply {
                if (binding.viewCertificatePresentationContainer.isVisible) {
                    // Without pending layout the current sizes are valid, so the collapse can
                    // start now; otherwise it waits for the next layout pass.
                    if (binding.viewCertificatePresentationContainer.isLaidOut && !binding.viewCertificatePresentationContainer.isLayoutRequested) {
                        // launchWhenStarted suspends the block until the fragment is at least
                        // started, so the animation does not run while the view is stopped.
                        lifecycleScope.launchWhenStarted {
                            scopedAnimation(
                                binding.scrollView,
                                binding.viewCertificatePresentationContainer,
                                Strings.AnimationMode.COLLAPSE
                            )
                            // Runs after scopedAnimation returns, so the scroll happens once the
                            // collapse call is done.
                            binding.scrollView.scrollTo(0, 0)
                        }
                    } else {
                        binding.viewCertificatePresentationContainer.doOnLayout {
                            lifecycleScope.launchWhenStarted {
                                scopedAnimation(
                                    binding.scrollView,
                                    binding.viewCertificatePresentationContainer,
                                    Strings.AnimationMode.COLLAPSE
                                )
                                binding.scrollView.scrollTo(0, 0)
                            }
                        }
                    }
                } else {
                    // Making the container visible requests a layout, so the check below usually
                    // takes the doOnLayout branch.
                    binding.viewCertificatePresentationContainer.isVisible = true
                    // The scroll target, backButton.bottom, is only correct after layout, for
                    // example once the newly shown container has been measured.
                    if (binding.viewCertificatePresentationContainer.isLaidOut && !binding.viewCertificatePresentationContainer.isLayoutRequested) {
                        binding.scrollView.smoothScrollTo(
                            0,
                            binding.backButton.bottom,
                            binding.scrollView.resources.getInteger(android.R.integer.config_longAnimTime)
                        )
                    } else {
                        // doOnLayout fires once, on the next layout, and then removes itself.
                        binding.viewCertificatePresentationContainer.doOnLayout {
                            binding.scrollView.smoothScrollTo(
                                0,
                                binding.backButton.bottom,
                                binding.scrollView.resources.getInteger(android.R.integer.config_longAnimTime)
                            )
                        }
                    }
                }
            }
        }
    }
}
