/*
 * Turns a list of certificates and a currency into the store's Content state, pairing each
 * certificate with its price option in that currency. buildState first picks one price option per
 * certificate. It then builds visual descriptions, tab items and textual descriptions, each
 * index-aligned with the certificates and combined with the view model's uiState. When the view
 * model has a requested product id and the saved state holds no active certificate index yet, it
 * also launches ReadFromStoreAction for the matching certificate.
 */
package app.exam.state

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.certificate.description.CertificateVisualDescriptionViewModel
import app.certificate.description.PerkAnimationItem
import app.exam.model.ExamProperties
import certificate.CertificateTextualDescriptionViewModel
import certificatestore.CertificateBuyState
import certificatestore.CertificateStoreViewModel
import certificatestore.Content
import certificatestore.ReadFromStoreAction
import com.valviren.mpp.domain.certificatestore.models.Certificate
import com.valviren.mpp.domain.certificatestore.models.ProductPriceOption
import com.valviren.mpp.domain.certificatestore.models.getDisplayPrice
import dashboard.certificate.CertificateTabItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The order of certificates fixes the index used by every list that buildState builds, so position
 * i in each list belongs to certificate i.
 */
class CertificateStoreLambda(
    private val certificates: List<Certificate>,
    private val currency: String,
    private val viewModel: CertificateStoreViewModel
) {
    /**
     * Always throws, so callers can use it where a value is expected. The message names
     * ExamProperties and carries only the cause's message, not the cause itself.
     */
    fun onFailure(cause: Throwable): Nothing {
        throw java.lang.IllegalStateException("Failed to retrieve ${ExamProperties::class.simpleName}: ${cause.message}")
    }

    fun buildState(): Content {
        Log.d("Certificate Store:", "Active price options ($currency)")
        // One entry per certificate, in the same order. first throws NoSuchElementException when a
        // certificate has no option whose currencyISO equals currency, which aborts the whole
        // build.
        val priceOptions: List<ProductPriceOption> = certificates
            .map { certificate ->
                certificate.priceOptionList.first { priceOption -> priceOption.currencyISO == currency }
            }

        // Each list below is appended to the view model's current items.
        val state: CertificateBuyState = viewModel.uiState

        // Each animation step gives one PerkAnimationItem and one name in the same order, so
        // animations[k] and names[k] describe the same step.
        val visualDescriptions = state +
            certificates.map { certificate ->
                CertificateVisualDescriptionViewModel(
                    certificateId = certificate.id,
                    animationUrl = certificate.animationData.animationUrl,
                    animations = certificate.animationData.animationSteps.map { animationStep ->
                        PerkAnimationItem(
                            startTag = animationStep.startTag,
                            loopTag = animationStep.takeIf { it.isLoopingAttached }?.loopTag
                        )
                    },
                    names = certificate.animationData.animationSteps.map { animationStep ->
                        animationStep.displayName
                    }
                )
            }

        // One tab label per price option and therefore per certificate, since priceOptions was
        // mapped one to one from certificates.
        val tabItemList = state + priceOptions.map { priceOption ->
            CertificateTabItem(priceOption.getDisplayPrice())
        }

        // priceOptions[index] cannot go out of range because priceOptions has exactly one entry
        // per certificate.
        val textualDescriptions = state + certificates.mapIndexed { index, certificate ->
            Log.d("Certificate Store:", "Textual Descr Map: Index ($index)")
            // A null or blank quote becomes null. The description joins name and description, for
            // example "Gold - Full access". Each item's lazyUpdateTrigger calls
            // updateLazyState(true) on the same view model.
            CertificateTextualDescriptionViewModel(
                priceOption = MutableLiveData(priceOptions[index]),
                certificateUSPList = certificate.drawerData.uspList,
                certificateQuote = certificate.drawerData.quote.takeIf { it.isNullOrBlank().not() },
                certificateTitle = certificate.drawerData.name,
                certificateDescription =
                    "${certificate.drawerData.name} - ${certificate.drawerData.description}",
                btnCTA = certificate.drawerData.btnCTA,
                lazyUpdateTrigger = {
                    viewModel.updateLazyState(true)
                }
            )
        }
        Log.d("Certificate Store:", "Textual description transformation finished")

        val requestedProductID = viewModel.productId
        // A stored active index means a selection was already made, for example before a
        // configuration change, so the requested product is not applied again.
        val productIdExists = viewModel.savedStateHandle.contains("KEY_ACTIVE_CERTIFICATE_INDEX")

        if (productIdExists.not() && requestedProductID != null) {
            // For certificates with ids [a, b] and requested id b this gives 1; for an unknown id
            // it gives -1 and nothing is launched.
            val selectedCertificateIndex =
                certificates.indexOfFirst { certificate -> certificate.id == requestedProductID }
            if (selectedCertificateIndex != -1) {
                // The action is launched on the main dispatcher rather than run here, so the
                // Content returned below still carries certificateIndex -1.
                viewModel.viewModelScope.launch(
                    Dispatchers.Main,
                    block = ReadFromStoreAction(viewModel, selectedCertificateIndex)
                )
            }
        }
        Log.d("Certificate Store:", "Creating new store state")
        return Content(
            currency = currency,
            certificateIndex = -1,
            priceOptions = priceOptions,
            certificates = certificates,
            statelessTabItems = tabItemList,
            statelessVisuals = visualDescriptions,
            textualDescriptions = textualDescriptions
        )
    }
}
