/*
 * Picks the loaders for a test variant from the Koin container and runs them concurrently on the
 * default dispatcher, either plainly or with a test end reason. Every listed variant gets the same
 * three loaders. Each load is wrapped in runCatching, so one failing loader does not cancel the
 * others. All results are awaited, and the first failure in list order (not in time) is logged
 * through the crash reporting provider and returned; otherwise the result is success.
 */
package app.sytarel.state

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.core.flow.SpeakingSection
import app.core.model.CrashReportingProvider
import app.core.network.TestEndReason
import app.download.AssetDownloadService
import app.download.AssetLoader
import app.download.ExamAssetLoggerService
import app.flow.sittings.TestVariant
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SectionsOrchestrator(
  private val repository: CrashReportingProvider,
): KoinComponent {
  private fun sectionsFor(testType: TestVariant): List<AssetLoader> = when (testType) {
    TestVariant.MINI_CORE_SKILLS,
    TestVariant.CORE_SKILLS,
    TestVariant.CORE_SKILLS_ADAPTIVE,
    TestVariant.MINI_CORE_SKILLS_ADAPTIVE,
    TestVariant.SPEAKING,
    TestVariant.MINI_SPEAKING,
    TestVariant.WRITING,
    TestVariant.MINI_WRITING,
    -> listOf(
      get<SpeakingSection>(),
      get<AssetDownloadService>(),
      get<ExamAssetLoggerService>(),
    )
    // With no loaders there is nothing to fail, so both run methods return success.
    TestVariant.UNKNOWN -> emptyList()
  }

  // Runs every loader in parallel and reports the first failure, if any.
  suspend fun runSections(testType: TestVariant): Result<Unit> = withContext(Dispatchers.Default) {
    sectionsFor(testType)
      .map { loader -> async { runCatching { loader.load() } } }
      .awaitAll()
      .firstOrNull { it.isFailure }
      ?.also { it.exceptionOrNull()?.let(repository::logException) }
      ?: Result.success(Unit)
  }

  /**
   * Works like runSections, except that every loader receives the same end reason through
   * loadWith.
   */
  suspend fun runSectionsWith(testType: TestVariant, options: TestEndReason): Result<Unit> =
    withContext(Dispatchers.Default) {
      sectionsFor(testType)
        .map { loader -> async { runCatching { loader.loadWith(options) } } }
        .awaitAll()
        .firstOrNull { it.isFailure }
        ?.also { it.exceptionOrNull()?.let(repository::logException) }
        ?: Result.success(Unit)
    }

}
