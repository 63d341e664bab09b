/*
 * Turns an integer index into one constructed dependency, so a DefinitionFactory works as a
 * function of (gt.a_2, dt.a_2). Indexes 0 to 13, 23 to 25 and every index from 27 up, plus any
 * negative index, are forwarded unchanged to AnalyticsLoggerDefinitions or
 * AuthenticationDefinitions. The rest are built here from objects fetched by class through
 * scope.a. The index is fixed at construction, so one instance always yields the same kind of
 * object.
 */
package app.config3

import app.analytics.AnalyticsClient
import app.config.ConfigRepository
import app.config.ConfigSource
import app.contract.AnalysisRepository
import app.contract.AppPreferences
import app.core.model.CrashReportingProvider
import app.core.time.FirstItemFetcher
import app.core.time.FlowSource
import app.feature.booking.EngineLifecycle
import app.feature.exam.FeatureRepository
import app.registry.ServiceRegistry
import app.repository.HttpClient
import app.repository.ServiceCache
import app.repository.StoredDataRepository
import app.session.SessionManager2
import app.storage.NetworkSessionStore
import app.storage.StorageManager
import attribution.InstallReferrerAttributionProvider
import camera.support.ListUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAttributionLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDashboardOffersLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDeleteAccountLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsForcedUpgradeLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsLoginLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsLoginLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsOnBoardingLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsTalveNexLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsProfilingLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsScoreLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsScreenViewLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsShareLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsUpfrontOffersLoggerImpl
import com.valviren.mpp.domain.authentication.interactors.AuthenticationInteractorImpl
import com.valviren.mpp.domain.authentication.interactors.ResetPasswordInteractorImpl
import com.valviren.mpp.domain.authentication.interactors.SplashInteractorImpl
import com.valviren.mpp.domain.authentication.repositories.AuthenticationRepository
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.authentication.repositories.UserAttributesProvider
import com.valviren.mpp.domain.authentication.usecases.AppDataSetupUseCase
import com.valviren.mpp.domain.authentication.usecases.AppDataSetupUseCaseImpl
import com.valviren.mpp.domain.authentication.usecases.AppSessionInitializationCompletedUseCaseImpl
import com.valviren.mpp.domain.authentication.usecases.AppUpdateCheckUseCase
import com.valviren.mpp.domain.authentication.usecases.UserManagementUseCase
import com.valviren.mpp.domain.authentication.usecases.UserManagementUseCaseImpl
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import com.valviren.mpp.domain.dashboard.repository.FeatureFlagRepository
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import com.valviren.mpp.domain.productcatalog.repositories.ProductCatalogRepository
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Builds the dependency of the definition selected by [index].
 */
class DefinitionFactory(val index: Int) : (gt.a_2, dt.a_2) -> Any? {
    /**
     * Forwarding builds a fresh delegate with the same index and passes scope and holder straight
     * through, so index 5 becomes AnalyticsLoggerDefinitions(5)(scope, holder); holder is used
     * only when forwarded.
     */
    override fun invoke(scope: gt.a_2, holder: dt.a_2): Any? = when (index) {
        // Every lookup passes null for the two leading arguments and selects the dependency by its
        // class alone, and the result is cast to the parameter type. A binding of the wrong type
        // therefore fails with ClassCastException at construction rather than at registration.
        // The loggers' definitions are AnalyticsLoggerDefinitions'.
        in 0..13 -> AnalyticsLoggerDefinitions(index)(scope, holder)
        // The HttpClient fetched here is not cast before going into the one-element list, unlike
        // the EngineLifecycle argument.
        14 -> ServiceRegistry(scope.a(null, null, EngineLifecycle::class) as EngineLifecycle, ListUtils.listOf(scope.a(null, null, HttpClient::class)))
        // The four fetches run in order, SessionManager2 first, and each cast must succeed before
        // the argument-less NetworkSessionStore is returned.
        15 -> {
            // Resolved but not passed on
            scope.a(null, null, SessionManager2::class) as SessionManager2
            scope.a(null, null, HttpClient::class) as HttpClient
            scope.a(null, null, EngineLifecycle::class) as EngineLifecycle
            scope.a(null, null, FeatureRepository::class) as FeatureRepository
            // The block's value is this last expression, so only the new store reaches the caller.
            NetworkSessionStore()
        }
        16 -> {
            // Resolved but not passed on
            scope.a(null, null, AnalyticsClient::class) as AnalyticsClient
            // Returned only once the AnalyticsClient cast above has succeeded.
            StorageManager()
        }
        // Built from the same HttpClient fetch and trailing argument as index 18; only the
        // constructed type differs.
        17 -> FirstItemFetcher(scope.a(null, null, HttpClient::class) as HttpClient, 1)
        18 -> FlowSource(scope.a(null, null, HttpClient::class) as HttpClient, 1)
        // Returns the object fetched for ConfigSource itself, cast to ConfigRepository, instead of
        // constructing one.
        19 -> (scope.a(null, null, ConfigSource::class) as ConfigRepository)
        // Every call builds its own CoroutineScope on Dispatchers.Default, so two SessionManager2
        // instances from this index never share a scope; nothing in this method keeps or cancels
        // it.
        20 -> SessionManager2(CoroutineScope(Dispatchers.Default), scope.a(null, null, AnalysisRepository::class) as AnalysisRepository, scope.a(null, null, AppPreferences::class) as AppPreferences)
        // Built without any fetch, and each call returns a new instance.
        21 -> ServiceCache()
        22 -> StoredDataRepository()
        // The update-check, session and password-reset definitions are AuthenticationDefinitions'.
        23, 24 -> AuthenticationDefinitions(index)(scope, holder)
        // Its own branch, yet it yields the same call as 23 and 24.
        25 -> AuthenticationDefinitions(index)(scope, holder)
        // The four collaborators are fetched and cast left to right, so a failed cast for
        // CrashReportingProvider stops the later fetches.
        26 -> AppDataSetupUseCaseImpl(scope.a(null, null, CrashReportingProvider::class) as CrashReportingProvider, scope.a(null, null, SittingsRepository::class) as SittingsRepository, scope.a(null, null, ProductCatalogRepository::class) as ProductCatalogRepository, scope.a(null, null, FeatureFlagRepository::class) as FeatureFlagRepository)
        27 -> AuthenticationDefinitions(index)(scope, holder)
        // Index 28 and the else branch forward alike; else also takes negative indexes, so -1
        // becomes AuthenticationDefinitions(-1).
        28 -> AuthenticationDefinitions(index)(scope, holder)
        else -> AuthenticationDefinitions(index)(scope, holder)
    }
}
