/*
 * Converts between ResultWrapper and Kotlin's Result, and unwraps, tests and transforms wrapped
 * values. toResultWrapper turns Result exceptions into domain error wrappers: missing values,
 * missing tokens, and API 401 and 404 responses each get their own error type. Anything else keeps
 * its throwable in a plain Error. toResult goes the other way. The JvmName keeps the class name
 * for Java callers.
 */
@file:JvmName("ResultWrapperKt")

package com.valviren.mpp.domain.core.models

import com.valviren.mpp.domain.authentication.errors.UserNotAuthenticatedErrorWrapper
import com.valviren.mpp.domain.core.errors.ValueNotFoundException
import com.valviren.mpp.domain.core.errors.ValueNotFoundWrapperError
import app.di5.TokenNotFoundException
import apiclient.ApiErrorType
import apiclient.ApiErrorWithReason
import com.valviren.mpp.domain.core.errors.NetworkError

/**
 * Returns success data; for an error, it throws the stored throwable, so callers must handle that
 * exception.
 */
fun <T> ResultWrapper<T>.toResultOrError(): T {
  return when (this) {
    is ResultWrapper.Success -> data
    is ResultWrapper.Error -> throw throwable
  }
}

fun <T : Any> T.toSuccess(): ResultWrapper.Success<T> = ResultWrapper.Success(this)

fun <T> ResultWrapper<T>.isSuccess(): Boolean = this is ResultWrapper.Success

fun <T> Result<T>.toResultWrapper(): ResultWrapper<T> {
  // Failures are checked first, so the exception decides the result before any value is read.
  exceptionOrNull()?.let {
    return when (it) {
      is ValueNotFoundException -> ValueNotFoundWrapperError(it)
      is TokenNotFoundException -> UserNotAuthenticatedErrorWrapper()
      // A 401 or 404 from the API becomes the network error that callers match.
      is ApiErrorWithReason -> when (it.type) {
        // A null API message becomes an empty string.
        ApiErrorType.Unauthorized -> NetworkError.UnauthorizedAccess(it.message.orEmpty())
        ApiErrorType.NotFound -> NetworkError.ResourceNotFound(it.message.orEmpty())
        else -> ResultWrapper.Error(it)
      }
      else -> ResultWrapper.Error(it)
    }
  }
  // getOrNull is also null for Result.success(null), so a null success value falls through to the
  // generic mapping error.
  getOrNull()?.let {
    return ResultWrapper.Success(it)
  }
  return ResultWrapper.Error(Throwable("Result mapping failed"))
}

/**
 * Each success maps to Result.success and each error to Result.failure with its stored throwable.
 */
fun <T> ResultWrapper<T>.toResult(): Result<T> {
  return when (this) {
    is ResultWrapper.Success -> Result.success(data)
    is ResultWrapper.Error -> Result.failure(throwable)
  }
}

fun <T : Any> T.toSuccessV2(): Result<T> = Result.success(this)

/** A success's data through transform; an error unchanged. */
inline fun <T, R : Any> ResultWrapper<T>.map(transform: (T) -> R): ResultWrapper<R> = when (this) {
  is ResultWrapper.Success -> ResultWrapper.Success(transform(data))
  is ResultWrapper.Error -> this
}

/** Runs block with the error, if this is one. */
inline fun <T> ResultWrapper<T>.ifError(block: (ResultWrapper.Error) -> Unit) {
  // block is not run for a success.
  if (this is ResultWrapper.Error) block(this)
}
