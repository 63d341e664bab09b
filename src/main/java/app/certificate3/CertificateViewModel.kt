/*
 * Drives certificate generation for a name held in saved state. startCertificateGeneration sets
 * the UI state to SecondaryChoice. It runs the name update and the image-required check
 * concurrently, waits a fixed delay, then branches on both results. Outcomes are sent once each
 * through reactionLiveData inside EventWrapper, and each branch of the result check ends by
 * setting PrimaryChoice. onNameChange must store a name first, or startCertificateGeneration does
 * nothing.
 */
package app.certificate3

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.certificate2.ContactInfoEvent
import app.certificate2.CertificateGenerationConfig
import app.certificate2.HoldVerifyEvent
import app.certificate2.PresentationEvent
import app.certificate2.DefaultTextStyle
import com.valviren.mpp.domain.certificatestore.interactors.CertificateGenerationInteractor
import com.valviren.mpp.domain.certificatestore.interactors.GenerateCertificateReactions
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import parcel.EventWrapper

public class CertificateViewModel(
    savedStateHandle: SavedStateHandle,
    private val sittingId: String,
    private val orderId: String,
    private val interactor: CertificateGenerationInteractor,
    config: CertificateGenerationConfig
) : ViewModel() {

    /**
     * Backed by SavedStateHandle under this key, so the name survives process recreation; it is
     * null until onNameChange or restored state sets it.
     */
    val certificateNameLiveData: MutableLiveData<String> = savedStateHandle.getLiveData(
        "KEY_CERTIFICATE_NAME"
    )

    /**
     * Defaults to PrimaryChoice when the handle holds no saved value; the state objects are
     * Parcelable so the handle can persist them.
     */
    val uiStateLiveData: MutableLiveData<CertificateBase> =
        savedStateHandle.getLiveData(
            "KEY_UI_STATE_CERTIFICATE_GENERATION",
            PrimaryChoice
        )

    /**
     * Carries one-shot events: NameConfirmed, PresentationEvent, ContactInfoEvent,
     * HoldVerifyEvent, or DefaultTextStyle.INSTANCE on failure.
     */
    val reactionLiveData = MutableLiveData<Any>()
    private val delayMillis = 1500L

    fun startCertificateGeneration() {
        // With no stored name the call returns at once: no state change and no event.
        certificateNameLiveData.value?.let { certificateName ->
            viewModelScope.launch {

                // Marks work in progress until a branch below sets PrimaryChoice again.
                uiStateLiveData.value = SecondaryChoice
                // Both calls start before the delay and run in parallel on Dispatchers.Default.
                val updatedCertificateName = async(Dispatchers.Default) {
                    interactor.updateCertificateName(certificateName)
                }
                val isCertificateImageRequired = async(Dispatchers.Default) {
                    interactor.isCertificateImageRequired(orderId)
                }

                // Since the calls already run, the total wait is roughly the longer of 1500 ms and
                // the slower call, e.g. 400 ms calls still take 1.5 s.
                delay(delayMillis)

                updatedCertificateName.await().also { resultCertificateName: ResultWrapper<Any?> ->
                    isCertificateImageRequired.await().let {

                        // Both calls succeeded and an image is required, so only NameConfirmed is
                        // sent and nothing is generated here; the cast throws if the success data
                        // is not a Boolean.
                        if (resultCertificateName.isSuccess() &&
                            it is ResultWrapper.Success &&
                            (it.data as Boolean)
                        ) {
                            reactionLiveData.setValue(EventWrapper(NameConfirmed))
                            uiStateLiveData.value = PrimaryChoice

                        } else {
                            // Reached when a call failed or no image is required; generation runs
                            // only in the second case.
                            if (resultCertificateName.isSuccess() && it.isSuccess()) {
                                // Generation runs upstream on Dispatchers.IO with no image, and
                                // only the first reaction is used. An upstream exception sends the
                                // generic error event and leaves firstOrNull null. A null or
                                // unmatched reaction sends no further event.
                                interactor.generateCertificate(
                                    sittingId = sittingId,
                                    productId = orderId,
                                    imageFileData = null
                                ).flowOn(Dispatchers.IO).catch { reactionLiveData.value = EventWrapper(DefaultTextStyle.INSTANCE) }.firstOrNull()
                                    .let { actionEvent: GenerateCertificateReactions? ->
                                        if (actionEvent != null && (actionEvent is GenerateCertificateReactions.PresentCertificate)) {

                                            reactionLiveData.setValue(
                                                EventWrapper(
                                                    PresentationEvent(
                                                        filePath = actionEvent.filePath,
                                                        sittingId = actionEvent.sittingId,
                                                        orderId = actionEvent.orderId
                                                    )
                                                )
                                            )
                                        } else if (actionEvent != null && (actionEvent is GenerateCertificateReactions.AddressRequest)) {

                                            reactionLiveData.setValue(
                                                EventWrapper(
                                                    ContactInfoEvent(orderId = actionEvent.orderId)
                                                )
                                            )
                                        } else if (actionEvent != null && (actionEvent is GenerateCertificateReactions.HoldVerify)) {

                                            reactionLiveData.setValue(
                                                EventWrapper(
                                                    HoldVerifyEvent(orderId = actionEvent.orderId)
                                                )
                                            )
                                        }
                                    }
                                // Reached whether or not a reaction arrived, so the progress state
                                // always clears after generation.
                                uiStateLiveData.value = PrimaryChoice
                            } else {
                                // At least one call failed: the generic error event is sent.
                                reactionLiveData.setValue(
                                    EventWrapper(
                                        DefaultTextStyle.INSTANCE
                                    )
                                )
                                uiStateLiveData.value = PrimaryChoice
                            }
                        }
                    }
                }
            }
        }
    }

    /** Whether the name picker's next button is on: off until a name field is used. */
    val nameButtonEnabledLiveData = MutableLiveData(false)

    /** Keeps the full name from the first and last name fields. */
    fun onNameChange(firstName: String?, lastName: String?) {
        // Nulls are dropped before joining, so ("Ann", null) gives "Ann" and ("", "Lee") gives "
        // Lee", trimmed to "Lee".
        certificateNameLiveData.value = listOfNotNull(firstName, lastName).joinToString(" ").trim()
    }

    /** Turns the next button on. */
    fun powerOnNameButton() {
        nameButtonEnabledLiveData.value = true
    }

    companion object
}
