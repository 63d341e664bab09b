/*
 * The exception that ApiFailure stores, always with the same fixed message.
 */
package com.valviren.mpp.domain.core.models

class ApiFailureException : Exception("Api returned a failure")
