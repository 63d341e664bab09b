/*
 * Starts a private Koin with a crash logger and one ProctorScope. It checks that proctored work
 * fails before ScopeCreator has made the exam scopes, and that afterwards it returns its value or
 * its exception. A second creation leaves the running scope in place.
 */
package app.core.time

import app.core.model.AppConfig
import app.core.model.CrashReportingProvider
import app.core.model.ProctorScope
import app.core.model.ProctorScopeOwner
import app.services.LocalCrashLogger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.binds
import org.koin.dsl.module

/** The exam's proctoring scopes: created through Koin for every owner, then used to run work. */
@RunWith(RobolectricTestRunner::class)
class ScopeCreatorTest {

    @Before
    fun startDi() {
        // Stopped first because a Koin may already be running in the global context, and startKoin
        // fails when one is.
        stopKoin()
        startKoin {
            modules(module {
                single<CrashReportingProvider> { LocalCrashLogger() }
                // The one ProctorScope instance is also served for ProctorScopeOwner and
                // AppConfig, so any of those lookups gets the same object.
                single { ProctorScope(get()) } binds arrayOf(ProctorScopeOwner::class, AppConfig::class)
            })
        }
    }

    @After
    fun stopDi() = stopKoin()

    @Test
    fun proctoredWorkRunsOnlyOnceTheExamScopesExist() = runBlocking {
        val proctor = org.koin.core.context.GlobalContext.get().get<ProctorScope>()
        val before = proctor.runProctored { "early" }
        assertTrue(before.isFailure)

        assertTrue(ScopeCreator(0).createScopes().isSuccess)
        val scope = proctor.getScope()
        assertEquals("work", proctor.runProctored { "work" }.getOrNull())
        val failed = proctor.runProctored { throw IllegalStateException("item lost") }
        assertEquals("item lost", failed.exceptionOrNull()?.message)

        // A second start keeps the scope that is already running.
        ScopeCreator(0).createScopes()
        assertSame(scope, proctor.getScope())
    }
}
