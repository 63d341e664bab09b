/*
 * Holds the texts for the certificate description and exposes the bold description, description
 * and CTA text as LiveData derived from the active price option, so each follows that option as it
 * changes.
 */
package certificate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.sytarel.violation.ConfigLambda
import certificatestore.LazyUpdateTrigger

data class CertificateTextualDescriptionViewModelImpl(
    val activePriceOptionLiveData: MutableLiveData<CertificatePricePlans?>,
    override val uspList: List<String>,
    override val quote: String?,
    val boldDescription: String,
    val description: String,
    val ctaText: String,
    override val onCtaClicked: LazyUpdateTrigger
) : CertificateTextualDescriptionViewModel {

    /**
     * Each mapping runs on every value activePriceOptionLiveData emits, a null option included,
     * and only while the resulting LiveData has an active observer.
     */
    override val boldDescriptionLiveData: LiveData<String> = activePriceOptionLiveData.map(ConfigLambda(2))
    override val descriptionLiveData: LiveData<String> = activePriceOptionLiveData.map(ConfigLambda(3))
    override val ctaTextLiveData: LiveData<String> = activePriceOptionLiveData.map(ConfigLambda(4))
}
