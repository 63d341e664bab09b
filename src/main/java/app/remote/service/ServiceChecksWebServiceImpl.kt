/*
 * Reports which app versions are retired by asking VersionCheckClient and returning its
 * retiredVersions as a success. Failures are sorted by type: a TokenNotFoundException becomes
 * UserNotAuthenticatedErrorWrapper, and an ApiErrorWithCountry becomes BlockedCountryErrorWrapper
 * carrying its title, reason and country. Any other throwable is wrapped unchanged in
 * ResultWrapper.Error.
 */
package app.remote.service

import app.certificate5.VersionCheckClient
import app.di5.TokenNotFoundException
import apiclient.ApiErrorWithCountry
import com.valviren.mpp.domain.authentication.errors.BlockedCountryErrorWrapper
import com.valviren.mpp.domain.authentication.errors.UserNotAuthenticatedErrorWrapper
import com.valviren.mpp.domain.authentication.webservices.ServiceChecksWebService
import com.valviren.mpp.domain.core.models.ResultWrapper

class ServiceChecksWebServiceImpl(
    private val repository: VersionCheckClient
) : ServiceChecksWebService {

    override suspend fun getRetiredAppVersions(): ResultWrapper<List<String>> {
        return repository.checkVersion().fold(
            onSuccess = { ResultWrapper.Success(it.retiredVersions) },
            onFailure = {
                when (it) {
                    is TokenNotFoundException -> UserNotAuthenticatedErrorWrapper()
                    is ApiErrorWithCountry -> BlockedCountryErrorWrapper(title=it.title, reason = it.reason,country=it.country)
                    else -> ResultWrapper.Error(it)
                }
            }
        )
    }
}
