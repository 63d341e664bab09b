/*
 * Builds Koin definition bodies. Each instance holds an integer id, and when Koin invokes it with
 * a Scope and a ParametersHolder, the when on that id picks which object to construct, resolving
 * its constructor dependencies from the scope by type. AppModules registers ids 0 and 1 as factory
 * definitions for TaskLoader and ItemFetcher. Only id 10 reads the passed parameters, and the
 * other branches ignore them. Any id outside 0 to 15 falls through to the CertificateMediaUploader
 * branch.
 */
package app.di5

import app.core.crypto.CryptoSource
import app.core.model.CrashReportingProvider
import app.core.model.SittingChecker
import app.core.network.ConfigStore
import app.core.network.EmailValidator
import app.exam.speaking.GuidedTextualTaskLoader
import app.exam.speaking.GuidedVisualTaskLoader
import app.exam.speaking.IxdeVanHandler
import app.exam.speaking.ReadAloudHandler
import app.fetch.ItemFetcher
import app.payment.CriteriaRepository
import app.payment.DropWhilePredicate
import app.payment.LearnTooltipConfigRepository
import app.payment.MinCoreSkillsScoreRepository
import app.payment.ScoreDeliveryDurationRepository
import app.payment.SessionHolder
import app.payment.SessionSource
import app.payment.TokenSource
import app.sytarel.continuations.TaskLoader
import app.services.CertificateMediaUploader
import app.settings.StorageSettings
import app.singletons.EmptyHolder
import app.storage.NetworkSessionStore
import app.storage.StorageManager
import app.storage4.PasswordLoader
import app.storage5.ConnectDispatchSource
import app.storage5.StoredDataFetcher
import app.storage5.StoredDataMerger
import app.continuation.CheckoutSource
import app.core.crypto.StoredDataCleaner
import app.template.SolneZoTemplateFactory
import app.template.ExamItemUseCase
import app.template.McqZalvoVanTemplateFactory
import app.template.McqGapfillParagraphTemplateFactory
import app.template.McqGapfillTitleTemplateFactory
import app.template.ReadingResourceUseCase
import app.template2.AnswerTemplateGateway
import app.template2.ChatTemplateRepository
import app.template2.DictationTemplateRepository
import app.template2.ImageTemplateGateway
import app.templates.TemplateViewModelFactory
import app.belvaza.MultiViewModelFactory
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 so that an instance can be handed to BeanDefinition as its definition, and
 * Koin calls it with the receiving Scope as p1 and the ParametersHolder as p2.
 */
class ServiceFactory(private val id: Int) : Function2<Any?, Any?, Any> {
    /**
     * Every branch first casts p1 to Scope and p2 to ParametersHolder, so null or other argument
     * types make the cast throw before anything is built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (this.id) {
            0 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return TaskLoader(scope.get<PasswordLoader>())
            }
            1 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                // Nested resolution example: resolving ItemFetcher runs id 1, whose get for
                // TaskLoader runs id 0, which in turn resolves PasswordLoader. Because both are
                // registered as factories, each ItemFetcher receives a new TaskLoader.
                return ItemFetcher(scope.get<TaskLoader>())
            }
            2 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return DropWhilePredicate(scope.get<CryptoSource>())
            }
            3 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return SittingChecker(
                    scope.get<TokenSource>(),
                    scope.get<MinCoreSkillsScoreRepository>(),
                    scope.get<CriteriaRepository>()
                )
            }
            4 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return LearnTooltipConfigRepository(scope.get<ConfigStore>())
            }
            5 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return ScoreDeliveryDurationRepository(scope.get<ConfigStore>())
            }
            6 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return SessionSource(scope.get<CryptoSource>())
            }
            7 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return SessionHolder(scope.get<CryptoSource>())
            }
            8 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return EmailValidator()
            }
            9 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                // Resolved eagerly; StorageSettings itself takes no arguments
                scope.get<CrashReportingProvider>()
                scope.get<NetworkSessionStore>()
                scope.get<StorageManager>()
                // Each get above still creates its dependency, or fails, before StorageSettings is
                // built, so a missing definition for any of the three stops this branch.
                return StorageSettings()
            }
            10 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                // Parameters are positional, so the caller must pass a String first and a
                // SavedStateRegistryOwner second, as in parametersOf(id, owner). A missing index
                // or a wrong type makes elementAt fail.
                val id = it.elementAt<String>(0, String::class)
                val owner = it.elementAt<SavedStateRegistryOwner>(1, SavedStateRegistryOwner::class)
                // The id comes first and the owner last, with fourteen template dependencies from
                // the scope between them in the constructor's order.
                return TemplateViewModelFactory(
                    id,
                    scope.get<SolneZoTemplateFactory>(),
                    scope.get<ExamItemUseCase>(),
                    scope.get<McqGapfillTitleTemplateFactory>(),
                    scope.get<ReadingResourceUseCase>(),
                    scope.get<McqGapfillParagraphTemplateFactory>(),
                    scope.get<McqZalvoVanTemplateFactory>(),
                    scope.get<ReadAloudHandler>(),
                    scope.get<IxdeVanHandler>(),
                    scope.get<GuidedVisualTaskLoader>(),
                    scope.get<GuidedTextualTaskLoader>(),
                    scope.get<DictationTemplateRepository>(),
                    scope.get<AnswerTemplateGateway>(),
                    scope.get<ImageTemplateGateway>(),
                    scope.get<ChatTemplateRepository>(),
                    owner
                )
            }
            11 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return MultiViewModelFactory(0)
            }
            12 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return EmptyHolder()
            }
            13 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return StoredDataFetcher(scope.get<CheckoutSource>())
            }
            14 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                // Two StoredDataCleaner instances are requested, each get given a different
                // repository class, and they are passed in that order: the SittingsRepository one
                // first, then the SecurityModeRepository one.
                return StoredDataMerger(
                    scope.get<StoredDataCleaner>(SittingsRepository::class),
                    scope.get<StoredDataCleaner>(SecurityModeRepository::class)
                )
            }
            15 -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return ConnectDispatchSource()
            }
            else -> {
                val scope = p1 as Scope
                val it = p2 as ParametersHolder
                return CertificateMediaUploader(
                    scope.get<SessionHolder>(),
                    scope.get<CrashReportingProvider>()
                )
            }
        }
    }
}
