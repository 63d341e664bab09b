/*
 * Packs many small lambdas into one Function1 class and picks the behaviour from the kind given to
 * the constructor. Each branch casts its untyped argument to the type it expects, so a wrong
 * argument fails with a ClassCastException. Some branches are Koin module definitions that
 * register factories and one singleton. Others are flow selectors and predicates. Kinds 9 to 12
 * work together to format a FeatureGroup as one line of text.
 */
package app.download

import analytics.events.AnalyticsLogger
import analytics.events.AnalyticsReporter
import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import app.core.model.EligibilityChecker
import examend.ExamendCompleted
import examend.ExamendEvent
import app.feature.common.FeatureGroup
import app.feature.common.SecurityFeature
import markdown.MarkdownReplacer
import kotlinx.coroutines.Job
import app.core.network.EmailValidator
import org.koin.core.module.Module
import payment.ConfigStore
import app.payment.LearnTooltipConfigRepository
import app.payment.Marker
import app.payment.ResultHolder
import app.payment.ScoreDeliveryDurationRepository
import app.payment.SessionHolder
import app.progressbutton.ProgressButtonState
import app.singletons.EmptyHolder
import app.storage5.ConnectDispatchSource
import app.storage5.StoredDataFetcher
import app.storage5.StoredDataMerger
import app.templates.TemplateViewModelFactory
import app.belvaza.MultiViewModelFactory

/**
 * Any kind outside 0 to 13 falls to the last branch, which tests for ExamendCompleted.
 */
internal class ActionFunction(private val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p0: Any?): Any? {
        return when (kind) {
            // Selection is handed to a new ActiveProgressSelector, the same selector type that
            // AssetDownloadService uses to drop repeated sessions.
            0 -> ActiveProgressSelector()(p0)
            1 -> {
                val values = p0 as ProgressButtonState

                // True only while the button is not processing; for example, isProcessing = false
                // gives true.
                values.isProcessing.not()
            }
            2 -> {
                val declareContext = p0 as Module
                // Each factory builds a new instance on every lookup, and get() resolves its one
                // constructor argument from the same Koin graph.
                declareContext.factory { Marker(get()) }
                declareContext.factory { ConfigStore(get()) }
                declareContext.factory { SessionHolder(get()) }
                declareContext.factory { EmailValidator(get()) }
                declareContext.factory { ResultHolder(get()) }
                declareContext.factory { AnalyticsReporter(get()) }
                declareContext.factory { AnalyticsLogger(get()) }
                // More definitions are added to this same module here, between the others.
                SplashConfigDefinitions()(declareContext)
                declareContext.factory { EligibilityChecker(get()) }
                declareContext.factory { LearnTooltipConfigRepository(get()) }
                declareContext.factory { ScoreDeliveryDurationRepository(get()) }
                Unit
            }
            // Kinds 3 to 5 pass their own kind on, so MarkdownReplacer receives which of the three
            // kinds it is called for.
            3, 4, 5 -> MarkdownReplacer(kind)(p0 as MatchResult)
            6 -> {
                // This branch only checks that the argument is a Boolean; the value itself is
                // discarded.
                p0 as Boolean

                Unit
            }
            7 -> {
                val declareContext = p0 as Module
                declareContext.factory { TemplateViewModelFactory(get()) }
                declareContext.factory { MultiViewModelFactory(get()) }
                // EmptyHolder is the only single here, so every lookup shares one instance, unlike
                // the factories around it.
                declareContext.single { EmptyHolder(get()) }
                declareContext.factory { StoredDataFetcher(get()) }
                declareContext.factory { StoredDataMerger(get()) }
                declareContext.factory { ConnectDispatchSource(get()) }
                Unit
            }
            8 -> {
                val flag = p0 as Job

                flag.isActive
            }
            9 -> {
                val flag = p0 as FeatureGroup
                val s1 = flag::class.simpleName
                // Kinds 10 to 12 format the items, and joinToString uses its default separator.
                // For example, a group X with rules A and B and no monitors or services gives "\n
                // X -> RULES=[A, B] & MONITORS=[] & SERVICES=[]".
                val r3 = flag.rules.toList().joinToString(transform = ActionFunction(10) as (SecurityFeature) -> CharSequence)
                val r4 = flag.monitors.toList().joinToString(transform = ActionFunction(11) as (MonitorEventType) -> CharSequence)
                val r5 = flag.services.toList().joinToString(transform = ActionFunction(12) as (ExamTaskType) -> CharSequence)

                "\n " + s1 + " -> RULES=[" + r3 + "] & MONITORS=[" + r4 + "] & SERVICES=[" + r5 + "]"
            }
            10 -> {
                val flag = p0 as SecurityFeature

                // toString turns a null simpleName, such as that of an anonymous class, into the
                // text null.
                flag::class.simpleName.toString()
            }
            11 -> {
                val das_protired = p0 as MonitorEventType

                das_protired.name
            }
            12 -> {
                val das_protired = p0 as ExamTaskType

                das_protired.name
            }
            13 -> {
                // A null value is joined in as the text null; for example, key a with a null value
                // gives a=null.
                val condition = p0 as Map.Entry<*, *>

                (condition.key as String) + "=" + condition.value
            }
            else -> {
                // True only for ExamendCompleted events; any other ExamendEvent gives false.
                val basic_1 = p0 as ExamendEvent

                basic_1 is ExamendCompleted
            }
        }
    }
}
