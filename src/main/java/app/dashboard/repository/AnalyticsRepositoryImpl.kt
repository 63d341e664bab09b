/*
 * Keeps per-test completion counts and per-name score fetch attempt counts in AnalyticsDataSource
 * under the keys "TestCompletions.<variant name>" and "ScoreAttempts.<name>". Every analytics call
 * is passed on to each PaymentCallback given to the constructor, in the order they were given.
 * Counter reads that fail are turned into a default of zero or one rather than raised.
 */
package app.dashboard.repository

import api.mapping.MapConvertible
import app.core.crypto.Analytics
import app.flow.sittings.TestVariant
import app.manifest.AnalyticsDataSource
import app.manifest.readValue
import app.manifest.writeValue
import app.remote.service.PaymentCallback
import app.remote.service.PaymentSession
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.User
import com.valviren.mpp.domain.core.models.toResultWrapper

class AnalyticsRepositoryImpl(
    private val storage: AnalyticsDataSource,
    private vararg val analyticsServices: PaymentCallback
) : AnalyticsRepository, Analytics {

    override suspend fun tearDown() {
        analyticsServices.forEach { it.onCancel() }
    }

    override suspend fun getPreviousTestCompletions(testVariant: TestVariant): Int {
        val testNameKey = "TestCompletions.${testVariant.name}"
        // A failed read yields 0, so a variant with no readable count reports no completions.
        return storage.readValue<Int>(testNameKey).fold(
            onSuccess = { it },
            onFailure = { 0 }
        )
    }

    override suspend fun incrementPreviousTestCompletions(testVariant: TestVariant) {
        val testNameKey = "TestCompletions.${testVariant.name}"

        // Reads, then writes the count plus one. No readable value gives 0 and stores 1, and a
        // stored 3 becomes 4. The write result is wrapped but not returned, so a failed write goes
        // unreported.
        val previousCompletions = storage.readValue<Int>(testNameKey).fold(
            onSuccess = { it },
            onFailure = { 0 }
        )
        storage.writeValue(
            value = previousCompletions + 1,
            key = testNameKey
        ).toResultWrapper()
    }

    override suspend fun getScoreFetchAttempts(name: String): Int {
        val testNameKey = "ScoreAttempts.$name"

        // Only an exception thrown by readValue reaches onFailure. A read that returns a failure
        // passes through toResultWrapper and ends in the Error branch below.
        val result = runCatching {
            storage.readValue<Int>(testNameKey)
        }.fold(
            onSuccess = {
                it.toResultWrapper()
            },
            onFailure = {
                // A read that throws seeds the counter with the first attempt.
                storage.writeValue(1, testNameKey)
                ResultWrapper.Success(1)
            }
        )
        // An Error result also reports 1 but, unlike the thrown case, writes nothing. This method
        // never increments the stored count.
        return when (result) {
            is ResultWrapper.Success -> result.data
            is ResultWrapper.Error -> 1
        }
    }

    override suspend fun clearScoreFetchAttempts(name: String) {
        val testNameKey = "ScoreAttempts.$name"

        storage.removeValue(testNameKey).toResultWrapper()
    }

    override suspend fun setUp() {
        analyticsServices.forEach { it.onFailure() }
    }

    override suspend fun setAnalyticConstant(constantName: String, savedValue: Any) {
        analyticsServices.forEach { it.onComplete(savedValue, constantName) }
    }

    override suspend fun logAnalytic(analyticName: String, analyticEvent: MapConvertible) {
        analyticsServices.forEach { it.onResult(analyticName, analyticEvent.toMap()) }
    }

    override suspend fun setUserIdentity(userId: String) {
        analyticsServices.forEach { it.onMessage(userId) }
    }

    override suspend fun addUserParameter(userParameterName: String, savedValue: Any) {
        analyticsServices.forEach { it.onLoad(savedValue, userParameterName) }
    }

    override suspend fun setUserParameter(parameterName: String, savedValue: Any?) {
        analyticsServices.forEach { it.onInit(savedValue, parameterName) }
    }

    override suspend fun startIntermediaries(user: User) {
        // Closes only the services that are PaymentSession instances and are currently active, and
        // leaves every other callback untouched.
        analyticsServices.filterIsInstance<PaymentSession>()
            .filter { it.isActive() }
            .forEach { it.close() }
    }
}
