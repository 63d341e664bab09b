/*
 * Picks one issuer logo URL from the d_2 set based on the requested size. It loads that URL inside
 * D_2 on the loader's dispatcher and emits whatever that block returns to the LiveData scope.
 */
package app.checkout.ui

import Fo.d_2
import Ho.D_2
import Ho.p_2
import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

private suspend fun LogoLoadCoroutine(
    scope: LiveDataScope<Any?>,
    viewModel: p_2,
    logoUrls: d_2?,
    size: Int
) {
    val logoLoader = viewModel.d
    val issuerLogoUrl = if (logoUrls != null) {
        val mediumUrl = logoUrls.b
        val largeUrl = logoUrls.c
        val smallUrl = logoUrls.a
        // Sizes up to 160 take a, 320 and above take c, and other sizes take b. If the pick is
        // null or blank, the first non-blank of c, b and a is used. For example, size 200 with a
        // blank b falls back to c.
        when {
            size <= 160 -> smallUrl
            size >= 320 -> largeUrl
            else -> mediumUrl
        }?.takeIf { url -> !url.isBlank() } ?: listOf(
            largeUrl,
            mediumUrl,
            smallUrl
        )
            .firstOrNull { url -> url != null && !url.isBlank() }
    } else {
        // With no URL set the loader still runs, with a null URL.
        null
    }

    // The loading block runs on the loader's own dispatcher
    val result = withContext(
        logoLoader.b as CoroutineDispatcher,
        D_2(issuerLogoUrl, logoLoader, null) as suspend CoroutineScope.() -> Any?
    )
    scope.emit(value = result)
}
