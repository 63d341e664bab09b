/*
 * Turns a small integer id into one class literal and returns whatever the shared lookup yields
 * for that class, so one zero-argument function value can stand for several different lookups.
 * Every branch runs the same chain: take m().b from org.slf4j.helpers.m_2, cast it to ft.a_2, then
 * call d.a with two nulls and the chosen class. Nothing is cached here, so each invoke repeats the
 * lookup.
 */
package app.events2

import app.binding4.SecurityInfo
import app.config5.SensorRegistry
import app.core.model.CrashReportingProvider
import app.coroutines.DeepLinkResolver
import app.country.CountryProvider
import com.valviren.mpp.domain.analytics.usecases.AnalyticsShareLogger
import kotlinx.serialization.json.Json
import kotlin.jvm.internal.Lambda
import navigation.ValsaVelNavigator
import navigation.SessionInitializer

/** Resolves the dependency selected by [id]. */
class DependencyResolver(
    koinComponent: Ws.a_2,
    val id: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Ids 0 to 10 pick a class explicitly, and any other value, negatives included, falls through
     * to DeepLinkResolver. The cast throws ClassCastException if m().b is not an ft.a_2.
     */
    override fun invoke(): Any? =
        when (id) {
            0 -> (org.slf4j.helpers.m_2.m().b as ft.a_2).d.a(null, null, AnalyticsShareLogger::class)
            1 -> (org.slf4j.helpers.m_2.m().b as ft.a_2).d.a(null, null, ValsaVelNavigator::class)
            2 -> (org.slf4j.helpers.m_2.m().b as ft.a_2).d.a(null, null, SessionInitializer::class)
            3 -> (org.slf4j.helpers.m_2.m().b as ft.a_2).d.a(null, null, SensorRegistry::class)
            // Ids 4, 5, 6 and 8 all ask for the same class, CrashReportingProvider.
            4 -> (org.slf4j.helpers.m_2.m().b as ft.a_2).d.a(null, null, CrashReportingProvider::class)
            5 -> (org.slf4j.helpers.m_2.m().b as ft.a_2).d.a(null, null, CrashReportingProvider::class)
            6 -> (org.slf4j.helpers.m_2.m().b as ft.a_2).d.a(null, null, CrashReportingProvider::class)
            7 -> (org.slf4j.helpers.m_2.m().b as ft.a_2).d.a(null, null, CountryProvider::class)
            8 -> (org.slf4j.helpers.m_2.m().b as ft.a_2).d.a(null, null, CrashReportingProvider::class)
            9 -> (org.slf4j.helpers.m_2.m().b as ft.a_2).d.a(null, null, Json::class)
            10 -> (org.slf4j.helpers.m_2.m().b as ft.a_2).d.a(null, null, SecurityInfo::class)
            else -> (org.slf4j.helpers.m_2.m().b as ft.a_2).d.a(null, null, DeepLinkResolver::class)
        }
}
