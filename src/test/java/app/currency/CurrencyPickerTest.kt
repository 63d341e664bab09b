/*
 * Checks the currency picker's view model against an interactor stub that supplies only a fixed
 * currency list. Observers stay attached to the item list, the selection and the loading flag, and
 * the main looper is drained before each group of assertions so the view model's posted updates
 * have landed. A row's parent callback, called with that row's own code, moves the selection, and
 * afterwards exactly one row is expected to be flagged.
 */
package app.currency

import android.os.Looper
import com.valviren.mpp.domain.certificatestore.interactors.CertificateStoreInteractor
import com.valviren.mpp.domain.certificatestore.models.Certificate
import com.valviren.mpp.domain.certificatestore.uimodels.CurrencyOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CurrencyPickerTest {
    /**
     * Only getCurrencyOptions returns data, as a one-shot flow of the given list; every other
     * member returns an empty flow or does nothing, so the view model sees nothing but currencies.
     */
    private class Currencies(val options: List<CurrencyOption>) : CertificateStoreInteractor {
        override fun getCertificateProducts(sittingId: String): Flow<List<Certificate>> = emptyFlow()
        override suspend fun getCurrencyOptions(): Flow<List<CurrencyOption>> = flowOf(options)
        override suspend fun makePurchaseIntent(productId: String, displayValue: String, currencyISO: String) = Unit
        override fun refresh(): Flow<Unit> = emptyFlow()
    }

    /**
     * Robolectric's main looper is paused, so posted LiveData updates run only when this drains
     * it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theDefaultCurrencyStartsSelectedAndARowPicksItsOwn() {
        val viewModel = CertificateStoreViewModel(Currencies(listOf(
            CurrencyOption("eur", "€", true),
            CurrencyOption("gbp", "£", false),
            CurrencyOption("usd", "$", false),
        )))
        // The captures stay null until their first emission, so the !! reads below fail the test
        // if an observer never fired.
        var items: List<CurrencyOptionItemViewModel>? = null
        var selected: CurrencyOptionItemViewModel? = null
        var loading: Boolean? = null
        viewModel.currencyItems.observeForever { items = it }
        viewModel.selectedCurrency.observeForever { selected = it }
        viewModel.isCurrencyLoading.observeForever { loading = it }
        idle()

        assertEquals(listOf("eur", "gbp", "usd"), items!!.map { it.currencyISO })
        // The label is expected to be the symbol, a space, then the code with its first letter
        // capitalised, so "eur" with "€" gives "€ Eur".
        assertEquals("€ Eur", items!![0].displayName.toString())
        assertEquals("eur", selected!!.currencyISO)
        assertFalse(loading!!)

        // A row hands its own code to the picker, which then selects only that row.
        items!![1].parent(items!![1].currencyISO)
        idle()

        assertEquals("gbp", selected!!.currencyISO)
        // Every row's flag is recomputed, so the default row loses its selection: eur goes from
        // true to false and gbp goes to true.
        assertEquals(listOf(false, true, false), items!!.map { it.selected })
        assertTrue(viewModel.currencyItems.value!!.single { it.selected }.currencyISO == "gbp")
    }
}
