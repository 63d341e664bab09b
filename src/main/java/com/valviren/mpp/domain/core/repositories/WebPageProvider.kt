/*
 * Declares downloading the page at a URL as a string, wrapped in ResultWrapper.
 */
package com.valviren.mpp.domain.core.repositories

import com.valviren.mpp.domain.core.models.ResultWrapper

interface WebPageProvider {
    suspend fun download(url: String): ResultWrapper<String>
}
