// Stand-in for Stripe Android's ApiResultCallback (the SDK is not served): the callback that a
// payment confirmation answers.
package com.stripe.android

interface ApiResultCallback<in ResultType : Any> {
    fun onSuccess(result: ResultType)
    fun onError(e: Exception)
}
