/*
 * Downloads a page through the catalog service and turns the response into a ResultWrapper. Errors
 * are logged to crash reporting before the result is returned.
 */
package app.dashboard.repository

import app.certificate5.ProductCatalogService
import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toResultWrapper
import com.valviren.mpp.domain.core.repositories.WebPageProvider

internal class WebPageDownloader(
    private val errorLogger: CrashReportingProvider,
    private val webPageFetcher: ProductCatalogService,
) : WebPageProvider {
    override suspend fun download(url: String): ResultWrapper<String> =
        webPageFetcher
            .fetchUrl(url)
            .toResultWrapper()
            .also {
                // Because also returns its receiver, the logging step never changes the result
                // that callers receive.
                when (it) {
                    is ResultWrapper.Success -> Unit
                    is ResultWrapper.Error -> errorLogger.logException(it.throwable)
                }
            }
}
