/*
 * Declares a suspending fetch of retired app version strings, wrapped in ResultWrapper.
 */
package com.valviren.mpp.domain.authentication.webservices

import com.valviren.mpp.domain.core.models.ResultWrapper

interface ServiceChecksWebService {
  suspend fun getRetiredAppVersions(): ResultWrapper<List<String>>
}
