/*
 * Base for payment screens: header values from the interactor flow go into a replaying shared
 * flow, which is exposed as LiveData and mapped for the header image. Two lazily started liveData
 * builders, seeded with the promo and voucher codes, re-read that LiveData.
 */
package payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.valviren.mpp.domain.payment.interactors.PaymentHeaderInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

abstract class PaymentViewModel(
    val interactor: PaymentHeaderInteractor,
    promoCode: String?,
    voucherCheckCode: String?
) : ViewModel() {
    val stateLiveData = MutableLiveData<Any>(ConfirmationType)
    /**
     * Replay 1 with DROP_OLDEST keeps only the latest value, so emits never suspend and late
     * collectors get the current header.
     */
    val eventFlow = MutableSharedFlow<Any?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventLiveData = eventFlow
        .onEach(DataStoreValue(this))
        .asLiveData()
    val mappedLiveData = eventLiveData.map(
        HeaderImageMapper()
    )

    /**
     * Starts only once observed; it emits the promo code, then follows the event LiveData.
     */
    private val firstLoadLiveData = liveData<Any?> {
        PaymentEventEmitter(promoCode, this@PaymentViewModel)
            .emit(this)
    }

    private val secondLoadLiveData = liveData<Any?> {
        TaggedPaymentEventEmitter(voucherCheckCode, this@PaymentViewModel)
            .emit(this)
    }

    fun getFirstLoadLiveData(): LiveData<Any?> = firstLoadLiveData
    fun getSecondLoadLiveData(): LiveData<Any?> = secondLoadLiveData

    /**
     * Upstream runs on IO; onEach and catch run in the collector's context, and catch handles
     * errors from upstream and onEach.
     */
    suspend fun observeHeader() = interactor.getHeaderDataFlow()
        .flowOn(Dispatchers.IO)
        .flowOn(Dispatchers.Main)
        .onEach(FragmentObserver(2))
        .catch(HeaderErrorHandler(this))
}
