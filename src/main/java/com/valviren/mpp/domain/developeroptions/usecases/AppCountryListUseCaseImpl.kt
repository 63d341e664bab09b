/*
 * Supplies country codes from the JVM's own locale data, with no network or storage access.
 */
package com.valviren.mpp.domain.developeroptions.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import java.util.Locale

class AppCountryListUseCaseImpl : AppCountryListUseCase {

    override suspend fun getAppCountryISOs(): ResultWrapper<List<String>> {
        // Locale.getISOCountries gives two-letter ISO 3166 codes; the array is copied into a list
        // and passed to toSuccess, and no failure path exists.
        return Locale.getISOCountries().toList().toSuccess()
    }
}
