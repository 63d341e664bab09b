/*
 * Builds one analytics object per numeric index, as a Koin-style definition function. The index is
 * fixed when the object is created, and each invoke switches on it and resolves the chosen
 * constructor's arguments from the scope. Most cases need only the AnalyticsRepository, while the
 * purchase, login and install-referrer cases pull in further dependencies. The parameters holder
 * is never read.
 */
package app.config3

import attribution.InstallReferrerAttributionProvider
import app.core.model.CrashReportingProvider
import com.android.installreferrer.api.InstallReferrerClient
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAttributionLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDashboardOffersLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDeleteAccountLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsForcedUpgradeLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsLoginLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsOnBoardingLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsProfilingLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsScoreLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsScreenViewLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsShareLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsTalveNexLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsUpfrontOffersLoggerImpl
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The analytics loggers' definitions: cases 0 to 13 of [DefinitionFactory], on their own so that the
 * analytics module can hold them while the merged factory's other cases wait on held classes.
 */
class AnalyticsLoggerDefinitions(val index: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Dependencies are looked up with scope.get at each call, so a missing binding fails only when
     * the definition is invoked, not when this object is built. Every call constructs a new
     * object.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (index) {
        // The purchase logger is the widest case: besides analytics it takes the orders repository
        // and crash reporting, passed in constructor order.
        0 -> AnalyticsPurchaseLoggerImpl(scope.get<AnalyticsRepository>(), scope.get<OrdersRepository>(), scope.get<CrashReportingProvider>())
        1 -> AnalyticsLoginLoggerImpl(scope.get<AnalyticsRepository>(), scope.get<UserCountryProvider>())
        2 -> AnalyticsShareLoggerImpl(scope.get<AnalyticsRepository>())
        3 -> AnalyticsScoreLoggerImpl(scope.get<AnalyticsRepository>())
        4 -> AnalyticsProfilingLoggerImpl(scope.get<AnalyticsRepository>())
        5 -> AnalyticsTalveNexLoggerImpl(scope.get<AnalyticsRepository>())
        // This is the only case that needs an Android Context, and it is used solely to build the
        // referrer client.
        6 -> {
            val context = scope.get<Context>()
            // The InstallReferrerClient is built from whatever Context the scope provides, and it
            // is built fresh each time this definition is invoked.
            val build: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()
            // Case 6 yields an attribution provider rather than one of the logger implementations.
            // It joins the new referrer client with crash reporting and the analytics repository.
            InstallReferrerAttributionProvider(build, scope.get<CrashReportingProvider>(), scope.get<AnalyticsRepository>())
        }
        7 -> AnalyticsOnBoardingLoggerImpl(scope.get<AnalyticsRepository>())
        8 -> AnalyticsUpfrontOffersLoggerImpl(scope.get<AnalyticsRepository>())
        9 -> AnalyticsDashboardOffersLoggerImpl(scope.get<AnalyticsRepository>())
        10 -> AnalyticsAttributionLoggerImpl(scope.get<AnalyticsRepository>())
        11 -> AnalyticsScreenViewLoggerImpl(scope.get<AnalyticsRepository>())
        // The branch after this one has no index test, so 13 and also any negative or larger index
        // produce the delete-account logger. An out-of-range index therefore never fails.
        12 -> AnalyticsForcedUpgradeLoggerImpl(scope.get<AnalyticsRepository>())
        else -> AnalyticsDeleteAccountLoggerImpl(scope.get<AnalyticsRepository>())
    }
}
