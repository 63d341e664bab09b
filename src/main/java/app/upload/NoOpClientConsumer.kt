/*
 * Supplies one shared function that accepts an OkHttpClient and leaves it untouched.
 */
package app.upload

import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient

class NoOpClientConsumer(arity: Int) : Lambda<Unit>(arity), Function1<OkHttpClient, Unit> {

    override fun invoke(it: OkHttpClient) {
    }

    companion object {

        @JvmField
        val NO_OP: NoOpClientConsumer = NoOpClientConsumer(1)

    }
}
