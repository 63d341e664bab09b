/*
 * Builds the certificate store's data from the product catalog, the scored sittings and the SIM
 * country. getCertificateProducts combines the catalog with the scored sittings, keeps
 * certificates matching the sitting's assessment skill, sorts them by display order and removes
 * one product tier for some countries. getCurrencyOptions takes the price options of the first
 * catalog certificate and puts the user's local currency ahead of the generic eur, gbp and usd
 * options, or shows it alone in some countries. getCertificateProduct is a one-shot lookup by ID
 * wrapped in a ResultWrapper. Flow errors are logged and then rethrown.
 */
package com.valviren.mpp.domain.certificatestore.usecases

import app.flow.sittings.TestSection
import app.ui.util.toAssessmentSkill
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.certificatestore.models.Certificate
import com.valviren.mpp.domain.certificatestore.models.ProductPriceOption
import com.valviren.mpp.domain.certificatestore.models.ProductType
import com.valviren.mpp.domain.certificatestore.uimodels.CurrencyOption
import com.valviren.mpp.domain.core.errors.ValueNotFoundWrapperError
import com.valviren.mpp.domain.core.errors.handleError
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.productcatalog.repositories.ProductCatalogRepository
import app.core.model.CrashReportingProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class CertificateStoreUseCaseImpl(
    private val sittingsRepository: SittingsRepository,
    private val userCountryProvider: UserCountryProvider,
    private val productsRepository: ProductCatalogRepository,
    private val crashReportingProvider: CrashReportingProvider
) : CertificateStoreUseCase {
    companion object {
        private const val ISO_CURRENCY_EUR = "eur"
        private const val ISO_CURRENCY_GBP = "gbp"
        private const val ISO_CURRENCY_USD = "usd"

        private const val BOLIVIA_COUNTRY_CODE = "BO"
        private const val PERU_COUNTRY_CODE = "PE"
        private const val UKRAINE_COUNTRY_CODE = "UA"
        private const val INDIA_COUNTRY_CODE = "IN"
    }

    /**
     * The contains check is case-sensitive, so a price option counts as generic only if its
     * currencyISO is exactly one of these lowercase codes.
     */
    private val genericCurrencyISOList = listOf(
        ISO_CURRENCY_EUR,
        ISO_CURRENCY_GBP,
        ISO_CURRENCY_USD
    )

    /**
     * Matching is by substring of the name, so "x_spoken" goes only to SPEAKING, while CORE also
     * takes any name with neither suffix. A null or other section returns an empty list, so the
     * store shows no certificates.
     */
    private fun List<Certificate>.filterBy(type: TestSection?): List<Certificate> {
        return when (type) {
            // Only writing certificates
            TestSection.WRITING -> this.filter { it.name.contains("_writing") }
            // Only spoken certificates
            TestSection.SPEAKING -> this.filter { it.name.contains("_spoken") }
            // Only Core certificates, which can be identified by no writing or spoken suffix
            TestSection.CORE -> this.filter { it.name.contains("_core") || (!it.name.contains("_writing") && !it.name.contains("_spoken")) }
            else -> emptyList()
        }
    }

    private fun getUserLocalCurrencyOption(
        priceOptions: List<ProductPriceOption>,
        userCountry: String?
    ): CurrencyOption? {
        // Both sides are lowercased, and the first option listing the country wins. A null country
        // never matches a string list, so the result is null. A matched option is always marked as
        // default.
        return priceOptions.find { option ->
            option.countryCodes.map { it.lowercase() }.contains(userCountry?.lowercase())
        }?.let { productPriceOption ->
            CurrencyOption(
                productPriceOption.currencyISO,
                productPriceOption.currencyDisplaySymbol,
                true
            )
        }
    }

    private fun isGenericCurrency(productPriceOption: ProductPriceOption) =
        genericCurrencyISOList.contains(productPriceOption.currencyISO)

    /**
     * A null user ISO differs from every non-null currencyISO, so with no local currency every
     * generic option passes.
     */
    private fun isNotUserCurrency(productPriceOption: ProductPriceOption, userCurrencyIso: String?) =
        productPriceOption.currencyISO != userCurrencyIso

    override fun getCertificateProducts(sittingId: String): Flow<List<Certificate>> = flow {
        val certificateProducts = productsRepository.certificates.combine(
            sittingsRepository.getScoredSittingsFlow()
        ) { products, sittings ->
            val sitting = sittings.first { (it as SittingDto).id == sittingId } as SittingDto
            val section = toAssessmentSkill(sitting.assessmentSkills)
            // combine reruns this block whenever either source emits, so the filter follows
            // catalog and sitting updates.
            products.filterBy(section)
        }.catch {
            crashReportingProvider.logException(it)
            throw it
        }
        emitAll(
            certificateProducts.map {
                it.sortedBy { certificate -> certificate.displayOrder }
            }.map {
                // The SIM country is read on each emission rather than once, so a later emission
                // uses the current value.
                val simCountryIso = userCountryProvider.simCountryIso
                if (simCountryIso != null) {
                    // At most one tier filter applies. UA and BO drop names containing the TIER_3
                    // product name, and IN drops TIER_1. Any other or null country keeps the
                    // sorted list.
                    if (simCountryIso.equals(UKRAINE_COUNTRY_CODE, ignoreCase = true)) {
                        return@map it.filterNot { product ->
                            product.name.contains(ProductType.TIER_3.productName)
                        }
                    }
                    if (simCountryIso.equals(INDIA_COUNTRY_CODE, ignoreCase = true)) {
                        return@map it.filterNot { product ->
                            product.name.contains(ProductType.TIER_1.productName)
                        }
                    }
                    if (simCountryIso.equals(BOLIVIA_COUNTRY_CODE, ignoreCase = true)) {
                        return@map it.filterNot { product ->
                            product.name.contains(ProductType.TIER_3.productName)
                        }
                    }
                }
                it
            }
        )
    }

    override suspend fun getCurrencyOptions(): Flow<List<CurrencyOption>> {
        return productsRepository.certificates.map { products ->
            products.first().priceOptionList
        }.catch {
            crashReportingProvider.logNonFatalEvent(null, it)
            throw it
        }.map { productPriceOptions ->
            val simCountryIso = userCountryProvider.simCountryIso
            val userCurrencyOption = getUserLocalCurrencyOption(productPriceOptions, simCountryIso)
            val userIso = userCurrencyOption?.currencyISO
            val isUserCurrenciesEmpty = userCurrencyOption == null
            // Example: options eur (isDefault), gbp and usd, with gbp listing country GB. For SIM
            // "GB", gbp is the local option and is removed here, giving [gbp(default), eur, usd].
            // With no match, the result is [eur(default), gbp, usd] using the isDefault flags.
            productPriceOptions.filter { priceOption ->
                isGenericCurrency(priceOption) && isNotUserCurrency(priceOption, userIso)
            }
                .map { priceOption ->
                    CurrencyOption(
                        priceOption.currencyISO,
                        priceOption.currencyDisplaySymbol,
                        // If user currencies are empty use the priceOption isDefault flag
                        if (isUserCurrenciesEmpty) priceOption.isDefault else false
                    )
                }.run {
                    // For BO and PE only the local currency is returned. For other matched
                    // countries it is placed first.
                    if (userCurrencyOption != null && simCountryIso != null) {
                        if (simCountryIso.equals(BOLIVIA_COUNTRY_CODE, ignoreCase = true)) {
                            // Only show the user's local currency in Bolivia
                            listOf(userCurrencyOption)
                        } else if (simCountryIso.equals(PERU_COUNTRY_CODE, ignoreCase = true)) {
                            // Only show the user's local currency in Peru
                            listOf(userCurrencyOption)
                        } else {
                            listOf(userCurrencyOption) + this
                        }
                    } else {
                        this
                    }
                }
        }
    }

    override suspend fun getCertificateProduct(productId: String): ResultWrapper<Certificate> {
        // Only the first emission is taken. If there is none, an Error is returned.
        val certificates = productsRepository.certificates.handleError(crashReportingProvider).firstOrNull()
            ?: return ResultWrapper.Error(Throwable("Failed to resolve certificates."))

        // If IDs repeat, the first match is returned. A missing ID is logged and returned as
        // ValueNotFoundWrapperError.
        return certificates.firstOrNull { it.id == productId }
            ?.toSuccess()
            ?: run {
                val valueNotFound = Throwable("Certificate with ID=$productId not found.")
                crashReportingProvider.logException(valueNotFound)
                ValueNotFoundWrapperError(valueNotFound)
            }
    }

    /**
     * Returns the repository's refresh flow unchanged.
     */
    override fun refreshProducts(): Flow<Unit> = productsRepository.refreshData()
}
