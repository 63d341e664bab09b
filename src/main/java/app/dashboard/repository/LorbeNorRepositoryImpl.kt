/*
 * Keeps one cached product catalogue and its filtered leads manifest and form groups, along with
 * the consumed and active lead ids, and serves them to four repository interfaces.
 * loadProductManifestList is the single writer of the catalogue cache: it fetches service checks,
 * builds form groups, drops leads that cannot be shown, and then publishes the catalogue to
 * productsState. The manifest and form-group getters load on first use when their cache is null.
 * The flow getters start a load when their state is null. clearStoredData empties both state flows
 * so that the next collector or getter triggers a reload.
 */
package app.dashboard.repository

import app.core.crypto.SessionResumedEvent
import app.core.crypto.SittingEvent
import app.manifest.ConsumedLeadIdsRepository
import app.remote.service.LorbeNorRemoteSource
import app.remote.service.ServiceChecksRepository2
import app.switchmap.FormComponentDataFactory
import app.switchmap.FormGroupImpl
import com.valviren.mpp.data.dtos.lorbenor.leads.LeadDto
import com.valviren.mpp.data.dtos.lorbenor.leads.LeadsManifestDto
import com.valviren.mpp.data.dtos.productcatalog.CertificateManifestWrapperDto
import com.valviren.mpp.data.dtos.productcatalog.ProductCatalogDto
import com.valviren.mpp.domain.core.errors.ValueNotFoundWrapperError
import com.valviren.mpp.domain.certificatestore.models.Certificate
import com.valviren.mpp.domain.certificatestore.models.ChargeableProduct
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.ifError
import com.valviren.mpp.domain.core.models.map
import com.valviren.mpp.domain.core.models.toResultOrError
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.lorbenor.models.FormGroup
import com.valviren.mpp.domain.lorbenor.models.Lead
import com.valviren.mpp.domain.lorbenor.models.LorbeNorManifest
import com.valviren.mpp.domain.lorbenor.models.LeadType
import com.valviren.mpp.domain.lorbenor.repositories.LeadDataGatheringRepository
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import com.valviren.mpp.domain.payment.repositories.PaymentMethodRepository
import com.valviren.mpp.domain.productcatalog.models.PaymentMethod
import com.valviren.mpp.domain.productcatalog.repositories.ProductCatalogRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Implements four repository interfaces on top of one shared catalogue cache, so a load started
 * through any one of them fills the data the others return.
 */
internal class LorbeNorRepositoryImpl(
    private val productCatalogService: ServiceChecksRepository2,
    private val storage: ConsumedLeadIdsRepository,
    private val dataGatheringApi: LorbeNorRemoteSource,
    private val simInfoProvider: FormComponentDataFactory,
) : ProductCatalogRepository, LorbeNorRepository, PaymentMethodRepository, LeadDataGatheringRepository {

    /**
     * Null means "not read from storage yet", which is different from an empty list;
     * getConsumedLeadIdFlow reads storage only while this is null.
     */
    private val consumedLeadIdsState = MutableStateFlow<List<String>?>(null)

    override suspend fun addConsumedLeadId(accessToken: String, leadId: String, leadTargetId: String?): ResultWrapper<Unit> =
        when (val addResult = dataGatheringApi.consumeLead(accessToken, leadId, leadTargetId)) {
            is ResultWrapper.Error -> addResult

            is ResultWrapper.Success -> {
                // Runs only after the remote consume call succeeds, so the local list never holds
                // a lead the server rejected.
                storeConsumedLeadId(leadId)
                Unit.toSuccess()
            }
        }

    // Persists the consumed lead id and appends it to the in-memory state
    private suspend fun storeConsumedLeadId(leadId: String) {
        storage.addConsumedLeadId(leadId)
        // If the state was still null, the result is a one-element list holding just this id.
        consumedLeadIdsState.emit(consumedLeadIdsState.value?.plus(leadId) ?: listOf(leadId))
    }


    private var leadsManifest: LeadsManifestDto? = null
    private var formGroupList: List<FormGroup>? = null

    private val productsState = MutableStateFlow<ProductCatalogDto?>(null)

    override suspend fun setActiveLeadId(leadId: String?): ResultWrapper<Unit> {
        if (leadId != null) {
            // writeActiveLeadId returns a nullable error; that error is returned as-is, and null
            // counts as success.
            storage.writeActiveLeadId(leadId)?.let { error ->
                return error
            }
            return Unit.toSuccess()
        }
        // A null leadId clears the stored active lead instead of writing one.
        return storage.removeActiveLeadId()
    }

    override suspend fun getActiveLeadId(): ResultWrapper<String?> =
        storage.readActiveLeadId()


    override suspend fun clearStoredData(event: SittingEvent): Result<Unit> {
        when (event) {
            is SessionResumedEvent -> {
                // Resets both storage and the in-memory states, so the next getter or flow
                // collection reloads its data; any other event type throws through error().
                storage.removeActiveLeadId()
                storage.removeConsumedLeadIds()
                consumedLeadIdsState.emit(null)
                productsState.emit(null)
            }

            else -> error("Event ($event) handling not implemented.")
        }
        return Result.success(Unit)
    }


    /**
     * Runs one catalogue load and then emits a single Unit.
     */
    override fun refreshData(): Flow<Unit> = flow {
        loadProductManifestList().toResultOrError()
        emit(Unit)
    }

    override suspend fun getLeadsManifest(): ResultWrapper<LorbeNorManifest> {
        if (leadsManifest == null) {
            // On failure the error returns early, so the !! on the next line is reached only after
            // a successful load has set leadsManifest.
            loadProductManifestList().ifError { error -> return error }
        }
        return ResultWrapper.Success(leadsManifest!!)
    }

    @Throws(Throwable::class)
    private suspend fun getProductCatalogFlow(): StateFlow<ProductCatalogDto?> {
        if (productsState.value != null) {
            return productsState
        }
        // On failure the cache is reset to null and the failure's throwable is thrown to the
        // caller instead of being returned as a ResultWrapper.
        loadProductManifestList().ifError { error ->
            productsState.emit(null)
            throw error.throwable
        }
        return productsState
    }

    override val certificates: Flow<List<Certificate>>
        get() = this
            .productsState
            .onEach {
                // Each null value, including the StateFlow's initial one, starts a load; a
                // successful load emits the catalogue, which then passes filterNotNull below.
                if (it == null) {
                    loadProductManifestList().toResultOrError()
                }
            }
            .filterNotNull()
            // The catalogue's certificates: the product manifest of its englishscore_certificate
            // wrapper; a catalogue with none emits nothing.
            .mapNotNull { productCatalog ->
                productCatalog.productList.filterIsInstance<CertificateManifestWrapperDto>().firstOrNull()?.productManifest
            }

    /**
     * Exposes the certificate list as the chargeable products.
     */
    override suspend fun getChargeableProducts(): Flow<List<ChargeableProduct>> = certificates


    override suspend fun getConsumedLeadIdFlow(): Flow<List<String>> =
        this
            .consumedLeadIdsState
            .onEach {
                // A storage failure is thrown into the collector, and a successful read replaces
                // null with the stored list, which then passes filterNotNull.
                if (it == null) when (val consumesListResult = storage.getConsumedLeadIds()) {
                    is ResultWrapper.Error -> throw consumesListResult.throwable
                    is ResultWrapper.Success -> consumedLeadIdsState.emit(consumesListResult.data)
                }
            }
            .filterNotNull()

    override suspend fun loadProductManifestList(): ResultWrapper<Unit> = productCatalogService.getServiceChecks().map { pc ->


        val allLeadsManifest = pc.allLeadsManifest
        // The SIM country is matched case-insensitively, so "gb" selects a "GB" entry; the "ROW"
        // fallback needs an exact match, and the code can be null if neither entry exists.
        val simCountry = simInfoProvider.userCountryProvider.simCountryIso
        val supportedDialingCodeDto = allLeadsManifest.dialingCodeList
            .orEmpty()
            .firstOrNull { dc -> dc.country.equals(simCountry, ignoreCase = true) }
            ?: allLeadsManifest.dialingCodeList.orEmpty().firstOrNull { dc -> dc.country == "ROW" }


        // Try to construct the form groups, discard any that fail
        val checkedFormsMap = allLeadsManifest.formGroups?.mapNotNull { fg ->
            try {
                FormGroupImpl(
                    id = fg.id,
                    formComponents = ArrayList(fg.formComponents.map { fc -> FormComponentDataFactory.fromDto(dto = fc, userCountryCode = supportedDialingCodeDto?.code) })
                )
            } catch (th: Throwable) {
                // A form group whose construction throws is left out, and any lead that links to
                // it is then dropped below.
                null
            }
        } ?: emptyList()
        val checkedLeadsList = mutableListOf<LeadDto>()
        for (lead in allLeadsManifest.leadList) {
            when (lead.type) {
                LeadType.GATHER_DATA -> {
                    var checkLead = true
                    val linkedFormIds = lead.details.dataGathering?.associatedFormGroupIds
                    if (!linkedFormIds.isNullOrEmpty()) {
                        // Every linked id must belong to a built group; for example, with links
                        // [a, b] and only group a built, the lead is left out.
                        linkedFormIds.forEach { id ->
                            if (checkedFormsMap.firstOrNull { it.id == id } == null) {
                                // Could not construct linked form group. Skip the lead
                                checkLead = false
                                return@forEach
                            }
                        }
                    }
                    if (checkLead) {
                        checkedLeadsList.add(lead)
                    }
                }

                // UNKNOWN leads are left out of the manifest.
                LeadType.UNKNOWN -> { /* IGNORE */
                }

                else -> {
                    checkedLeadsList.add(lead)
                }
            }
        }

        // Both caches are assigned before productsState emits, so code reacting to the emission
        // already sees the filtered manifest and groups.
        leadsManifest = allLeadsManifest.copy(leadList = checkedLeadsList)
        formGroupList = checkedFormsMap
        productsState.emit(pc)
        Unit
    }

    /**
     * Loads the manifest if needed, and returns ValueNotFoundWrapperError when no lead has the id.
     */
    override suspend fun getLeadForId(leadId: String): ResultWrapper<Lead> =
        when (val manifestResult = this.getLeadsManifest()) {
            is ResultWrapper.Success ->
                manifestResult.data.leadList.firstOrNull { lead -> lead.id == leadId }?.toSuccess()
                    ?: ValueNotFoundWrapperError(Throwable("Lead not found"))

            is ResultWrapper.Error -> manifestResult
        }


    override suspend fun getFormGroups(): ResultWrapper<List<FormGroup>> {
        if (formGroupList == null) {
            loadProductManifestList().ifError { error -> return error }
        }
        // Safe to dereference only because a failed load returned above and a successful one sets
        // formGroupList.
        return formGroupList!!.toSuccess()
    }

    /**
     * A missing catalogue or a null payment list maps to an empty list; a load failure is thrown
     * when the flow is built.
     */
    override suspend fun getPaymentMethodsFlow(): Flow<List<PaymentMethod>> = this.getProductCatalogFlow().map { pc ->
        pc?.paymentMethods.orEmpty()
    }

    /**
     * The access token is sent as the session id.
     */
    override suspend fun submitLeadDataGathering(data: Map<String, String?>, accessToken: String, leadId: String): ResultWrapper<Unit> =
        dataGatheringApi.submitLeadData(
            formData = data,
            leadId = leadId,
            sessionId = accessToken
        )


}
