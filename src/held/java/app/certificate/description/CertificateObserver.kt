/*
 * One observer class serves two of the fragment's LiveData streams and picks its behaviour by the
 * index it was built with. Index 0 takes the visual description and wires up the pager, the Lottie
 * animation, the tab selection callback and the perk-description stream. That stream's events come
 * back through the fragment's index-1 observer, which starts the perk animation once the fragment
 * is started. The casts hold only while each instance observes its matching stream.
 */
package app.certificate.description

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import tablayout.IndexCallbackAdapter

internal class CertificateObserver(
    private val owner: CertificateVisualDescriptionFragment,
    private val index: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (index) {
            0 -> {
                val viewModel = value as CertificateVisualDescriptionViewModelImpl
                owner.binding.pager.adapter = PerkAdapter(viewModel.perkCount)
                val rawUrl = viewModel.lottieUrl
                // the file name of the animation serves as its cache key
                val key = rawUrl.substringAfterLast("/", rawUrl)
                owner.binding.animation.setAnimationFromUrl(rawUrl, key)
                val tabSelectedListener = IndexCallbackAdapter(viewModel::setActivePerkIndex)
                owner.binding.tlPins.addOnTabSelectedListener(tabSelectedListener)
                val tlPins = owner.binding.tlPins
                tlPins.addOnLayoutChangeListener(FirstEventMarker())
                val viewLifecycleOwner = owner.viewLifecycleOwner
                viewModel.perkDescription.observe(viewLifecycleOwner, owner.eventObserver)
                // The empty configuration callback leaves tab titles unset, and attach creates one
                // tab per pager page.
                TabLayoutMediator(
                    owner.binding.tlPins,
                    owner.binding.pager,
                ) { _, _ -> }.attach()
            }

            else -> {
                val event = value as FragmentObserver
                when (event) {
                    is NewPerkSelected -> owner.lifecycleScope.launchWhenStarted {
                        owner.runPerkAnimation(event)
                    }

                    ExamFlowEvent -> Unit
                }
            }
        }
    }
}
