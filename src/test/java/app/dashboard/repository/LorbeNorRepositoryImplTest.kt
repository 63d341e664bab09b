/*
 * Runs three checks on repositories and use cases resolved from the application's Koin after a
 * user signs up on the server replacement: the certificates and supported payment methods of a
 * price, setting and clearing the active lead, and the lead form groups. The country is set before
 * the forms are fetched, because the phone field's dial prefix follows it.
 */
package app.dashboard.repository

import com.valviren.mpp.domain.core.errors.ValueNotFoundWrapperError
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.lorbenor.repositories.LeadDataGatheringRepository
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.PhoneNumberFormComponentData
import com.valviren.mpp.domain.payment.usecases.FilterPaymentMethodsUseCase
import com.valviren.mpp.domain.productcatalog.repositories.ProductCatalogRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

/** The product catalogue with its leads, as the started application's Koin gives it, on the server replacement's catalogue. */
@RunWith(RobolectricTestRunner::class)
class LorbeNorRepositoryImplTest {
    /**
     * Sign-up runs during construction, so every test starts with a user on the server before any
     * repository call.
     */
    private val client = SignedInClient().also { it.signUp("catalogue@example.com") }
    private val koin = GlobalContext.get()

    @After
    fun stop() = client.stop()

    @Test
    fun theCatalogueGivesItsCertificatesAndAPriceItsSupportedPaymentMethods() = runBlocking {
        // The replacement's catalogue is expected to give exactly one certificate product.
        assertEquals(listOf("certificate-standard"), koin.get<ProductCatalogRepository>().certificates.first().map { it.id })
        // The voucher placeholder first, then the price's methods that the app supports (the catalogue's voucher is of no known type).
        val methods = koin.get<FilterPaymentMethodsUseCase>().getPaymentMethodsFlow("certificate-standard", "gbp").first()
        assertEquals(listOf("", "card"), methods.map { it.id })
    }

    @Test
    fun anActiveLeadStaysSetUntilClearedWithNull() = runBlocking {
        val leads = koin.get<LorbeNorRepository>()
        // Comparing the result's class checks that setting succeeded without needing its payload.
        assertEquals(ResultWrapper.Success::class, leads.setActiveLeadId("UNI-LONDON-2025")::class)
        assertEquals("UNI-LONDON-2025", (leads.getActiveLeadId() as ResultWrapper.Success).data)
        // Passing null clears the lead, after which reading it reports a not-found error rather
        // than the old value.
        leads.setActiveLeadId(null)
        assertTrue(leads.getActiveLeadId() is ValueNotFoundWrapperError)
    }

    @Test
    fun aFormWithAFieldTheAppCannotShowIsDroppedAndPhonesTakeTheSimCountrysCode() = runBlocking {
        // Set before getFormGroups so the phone component takes its dial prefix from this country:
        // gb gives +44.
        koin.get<UserCountryProvider>().setCustomCountryIso("gb")
        val forms = (koin.get<LeadDataGatheringRepository>().getFormGroups() as ResultWrapper.Success).data
        // The groups are expected in this order, with any form holding a field the app cannot show
        // left out.
        assertEquals(listOf("contact", "consent", "updates"), forms.map { it.id })
        assertEquals("+44", forms.first().formComponents.filterIsInstance<PhoneNumberFormComponentData>().single().dialPrefix)
        // The form lead keeps its form, so it stays in the manifest.
        assertTrue((koin.get<LorbeNorRepository>().getLeadsManifest() as ResultWrapper.Success).data.leadList.any { it.id == "UNI-LONDON-2025" })
    }
}
