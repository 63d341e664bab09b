/*
 * Checks the conversions between Kotlin's Result and ResultWrapper. Token and missing-value
 * failures map to their own wrapper errors, and any other failure maps to a plain error with the
 * same throwable. A null success becomes an error, and an error converts back to a failed Result
 * or a throw of its cause.
 */
package com.valviren.mpp.domain.core.models

import app.di5.TokenNotFoundException
import com.valviren.mpp.domain.authentication.errors.UserNotAuthenticatedErrorWrapper
import com.valviren.mpp.domain.core.errors.ValueNotFoundException
import com.valviren.mpp.domain.core.errors.ValueNotFoundWrapperError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultWrapperExtensionsTest {

    @Test
    fun failuresMapToTheirWrapperErrors() {
        assertTrue(Result.failure<String>(TokenNotFoundException).toResultWrapper() is UserNotAuthenticatedErrorWrapper)
        val missing = ValueNotFoundException("sitting")
        val wrapped = Result.failure<String>(missing).toResultWrapper()
        assertTrue(wrapped is ValueNotFoundWrapperError)
        // The wrapper keeps the very exception instance, as assertSame checks.
        assertSame(missing, (wrapped as ResultWrapper.Error).throwable)
        val other = IllegalStateException("boom")
        assertSame(other, (Result.failure<String>(other).toResultWrapper() as ResultWrapper.Error).throwable)
    }

    @Test
    fun successCarriesItsValueButANullSuccessIsAnError() {
        assertEquals("id", (Result.success("id").toResultWrapper() as ResultWrapper.Success).data)
        assertTrue(Result.success<String?>(null).toResultWrapper() is ResultWrapper.Error)
    }

    @Test
    fun errorsRoundTripThroughResult() {
        val cause = IllegalArgumentException("bad")
        assertSame(cause, ResultWrapper.Error(cause).toResult().exceptionOrNull())
        // toResultOrError throws the stored cause itself, caught here by runCatching.
        val thrown = runCatching { ResultWrapper.Error(cause).toResultOrError() }.exceptionOrNull()
        assertSame(cause, thrown)
    }
}
