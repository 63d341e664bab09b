/*
 * Holds one certificate's animation data and turns tab selections into NewPerkSelected events.
 * setActivePerkIndex writes the index, and perkDescription maps each new distinct value while
 * storing it in previousPerkIndex, so direction and speed flags compare against the previous
 * mapped selection.
 */
package app.certificate.description

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.certificate.description.CertificateVisualDescriptionViewModel

internal data class CertificateVisualDescriptionViewModelImpl(
    val certificateId: String,
    val lottieUrl: String,
    val perkAnimationItems: ArrayList<PerkAnimationItem>,
    val perkDescriptionList: ArrayList<String>,
) : CertificateVisualDescriptionViewModel {

    /**
     * Null until the first selection, so the first event is always fast-forwarded and moving
     * forward.
     */
    var previousPerkIndex: Int? = null
    val activePerkIndex = MutableLiveData<Int>()
    val perkCount: Int = perkAnimationItems.size

    // turns each newly selected perk index into an animation event
    val perkDescription: LiveData<FragmentObserver> =
        activePerkIndex.distinctUntilChanged().map<Int, FragmentObserver> { index ->
            val previousIndex = previousPerkIndex
            previousPerkIndex = index
            // The index must be below perkCount or this throws, while missing description text
            // becomes null; example: previous 2, new 1 gives isPositionIncreasing false and
            // isFastForwardEnabled false.
            val item = perkAnimationItems[index]
            NewPerkSelected(
                isFastForwardEnabled = previousIndex == null,
                isPositionIncreasing = previousIndex == null || index > previousIndex,
                startMarkerName = item.startMarker,
                loopEndMarkerName = item.loopEndMarker,
                perkText = perkDescriptionList.getOrNull(index),
            )
        }

    fun setActivePerkIndex(index: Int) {
        activePerkIndex.value = index
    }
}
