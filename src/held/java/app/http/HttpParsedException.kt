/*
 * Exception carrying parsed ErrorData, with no message or cause set.
 */
package app.http

import com.ixsafen.api.client.data.ErrorData

data class HttpParsedException(
    val errorData: ErrorData
) : Exception()
