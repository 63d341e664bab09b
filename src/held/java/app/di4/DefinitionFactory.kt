/*
 * Turns an integer index into one object for Koin dependency injection. Each branch either builds
 * a class directly or hands the same scope and parameters to ExamFlowDefinitions under the same
 * index. A direct build takes every constructor argument from a type-inferred get() call on the
 * scope. The only state is caseIndex, fixed at construction, so repeated invoke calls on one
 * instance always take the same branch. The class implements Function2<Scope, ParametersHolder,
 * Any>, the shape of a Koin definition lambda, and the ParametersHolder is never read here beyond
 * being passed on.
 */
package app.di4

import app.core.model.AppConfig
import app.core.model.QualifierKeys
import app.download.ExamAssetLoggerService
import app.exam.content.ExamItemMapper
import app.exam.flow.FirstDependencyHolder
import app.exam.flow.FourthDependencyHolder
import app.exam.flow.SecondDependencyHolder
import app.exam.flow.ThirdDependencyHolder
import app.exam.speaking.GuidedTextualTaskLoader
import app.exam.speaking.GuidedVisualTaskLoader
import app.exam.speaking.IxdeVanHandler
import app.exam.speaking.ReadAloudHandler
import app.flow.items.StatePairTwo
import app.network.timeouts.TimeoutErrorMapper
import app.sytarel.state.SectionsOrchestrator
import app.sytarel.state.TestUseCase
import app.util4.ProgressContent
import analytics2.AssetAnalyticsLogger
import sollerix.CacheInitializer
import sollerix.CacheTrigger
import sollerix.ResultLoader
import sollerix.ScoreFetcher
import exam.flow.AssessmentTypeResolver
import exam.flow.CombinedFlowProvider
import exam.flow.CourseUseCase
import exam.flow.CurrentSectionSetter
import exam.flow.ExamDependencies
import exam.flow.ExamLoader
import exam.flow.ExamRepository
import exam.flow.ExamScopeRunner
import exam.flow.ExamStateProvider
import exam.flow.SectionStartConsumer
import exam.flow.TemplateStreamEmitter
import org.koin.core.parameter.ParametersHolder
import scope.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.slf4j.helpers.m_2

    // Builds the Koin definition selected by caseIndex from the given scope.
    class DefinitionFactory(val caseIndex: Int): Function2<Scope, ParametersHolder, Any> {
        /**
         * The return type is Any, so the caller gets the built object untyped, and its concrete
         * class depends on caseIndex alone.
         */
        override fun invoke(scopeInstance: Scope, parameters: ParametersHolder): Any {
            // Indices 0 through 28 have their own branches, and any other value, negative or above
            // 28, falls to else. The branches that delegate are 0, 5 to 9, 11, 13, 14, 16, 17, 19
            // and 20.
            when (caseIndex) {
                // The timeout mapper is ExamFlowDefinitions'.
                0 -> return ExamFlowDefinitions(0)(scopeInstance, parameters)

                1 -> {
                    // The declared type of each constructor parameter chooses the definition that
                    // get() resolves. If none is registered, Koin throws rather than passing null.
                    return CombinedFlowProvider(
                        answerState = scopeInstance.get(),
                        repositoryHolder = scopeInstance.get(),
                        examDependencies = scopeInstance.get(),
                    )
                }

                2 -> {
                    // All six dependencies come from the scope by type, and none of them is taken
                    // from the parameters.
                    return TestUseCase(
                        crashReporting = scopeInstance.get(),
                        answerState = scopeInstance.get(),
                        sectionWithSession = scopeInstance.get(),
                        itemStateHandler = scopeInstance.get(),
                        timeout = scopeInstance.get(),
                        getFrameCaptures = scopeInstance.get(),
                    )
                }

                3 -> {
                    return AssetAnalyticsLogger(analytics = scopeInstance.get())
                }

                4 -> {
                    // The type argument is explicit so that get() looks up AppConfig under the
                    // named qualifier built from QualifierKeys.ExamScope.value. An AppConfig
                    // registered without that qualifier is not matched.
                    return ExamAssetLoggerService(
                        downloadSession = scopeInstance.get(),
                        analyticsLogger = scopeInstance.get(),
                        journeyConfig = scopeInstance.get<AppConfig>(ProgressContent.createNamedKey(QualifierKeys.ExamScope.value)),
                    )
                }

                // The exam item mapper's definition is ExamFlowDefinitions'.
                5 -> {
                    // caseIndex is always 5 inside this branch, so the call is the same as passing
                    // the literal 5.
                    return ExamFlowDefinitions(caseIndex)(scopeInstance, parameters)
                }

                // The exam state's dependencies, section setter and cache initializer are ExamFlowDefinitions'.
                6 -> return ExamFlowDefinitions(6)(scopeInstance, parameters)

                // The section start's consumer and fetcher are ExamFlowDefinitions'.
                7 -> return ExamFlowDefinitions(7)(scopeInstance, parameters)

                // The exam end's use case is ExamFlowDefinitions'.
                8 -> return ExamFlowDefinitions(8)(scopeInstance, parameters)

                // The section start state is ExamFlowDefinitions'.
                9 -> return ExamFlowDefinitions(9)(scopeInstance, parameters)

                10 -> {
                    // The five arguments are resolved left to right in the order written, each
                    // from the current scope.
                    return ExamScopeRunner(
                        itemStateHandler = scopeInstance.get(),
                        crashReporting = scopeInstance.get(),
                        answerState = scopeInstance.get(),
                        testEventHandler = scopeInstance.get(),
                        analytics = scopeInstance.get(),
                    )
                }

                // The answers' repository is ExamFlowDefinitions'.
                11 -> return ExamFlowDefinitions(11)(scopeInstance, parameters)

                12 -> {
                    return TemplateStreamEmitter(
                        answerState = scopeInstance.get(),
                        testEventHandler = scopeInstance.get(),
                    )
                }

                // Cases 13, 14 and 16 forward unchanged like the commented delegating branches,
                // with the same index, scope and parameters.
                13 -> return ExamFlowDefinitions(13)(scopeInstance, parameters)

                14 -> return ExamFlowDefinitions(14)(scopeInstance, parameters)

                15 -> {
                    // The four constructor arguments of ResultLoader all come from the current
                    // scope, not from the parameters.
                    return ResultLoader(
                        storedDataFetcher = scopeInstance.get(),
                        examLoader = scopeInstance.get(),
                        assessmentTypeResolver = scopeInstance.get(),
                        journeyIdProvider = scopeInstance.get(),
                    )
                }

                16 -> return ExamFlowDefinitions(16)(scopeInstance, parameters)

                // The exam loader's definition is ExamFlowDefinitions'.
                17 -> {
                    // caseIndex is always 17 here, so the call matches ExamFlowDefinitions(17).
                    return ExamFlowDefinitions(caseIndex)(scopeInstance, parameters)
                }

                18 -> {
                    // Unlike every other direct branch, both arguments come from the rootScope of
                    // the object returned by m_2.m().b, not from scopeInstance. If that object is
                    // not a ScopeRegistry, the cast throws ClassCastException.
                    return AssessmentTypeResolver(
                        topicApi = (m_2.m().b as ScopeRegistry).rootScope.get(),
                        configStore = (m_2.m().b as ScopeRegistry).rootScope.get(),
                    )
                }

                // The exam end's trigger is ExamFlowDefinitions'.
                19 -> return ExamFlowDefinitions(19)(scopeInstance, parameters)

                // The sections orchestrator's definition is ExamFlowDefinitions'.
                20 -> {
                    // caseIndex is always 20 here, so the call matches ExamFlowDefinitions(20).
                    return ExamFlowDefinitions(caseIndex)(scopeInstance, parameters)
                }

                21 -> {
                    // Cases 21, 23, 25 and 27 use the same four argument names. What each get()
                    // resolves is still set by that class's own parameter types, not by the names.
                    return IxdeVanHandler(
                        dependencyHolder = scopeInstance.get(),
                        examRepository = scopeInstance.get(),
                        stepProvider = scopeInstance.get(),
                        templateStreamEmitter = scopeInstance.get(),
                    )
                }

                22 -> {
                    // Cases 22, 24, 26 and 28 share argument names but list them in different
                    // orders. Named arguments bind by name, so the order only changes the sequence
                    // of the get() calls.
                    return FourthDependencyHolder(
                        answerState = scopeInstance.get(),
                        crashReporting = scopeInstance.get(),
                        analytics = scopeInstance.get(),
                    )
                }

                23 -> {
                    return GuidedTextualTaskLoader(
                        dependencyHolder = scopeInstance.get(),
                        examRepository = scopeInstance.get(),
                        stepProvider = scopeInstance.get(),
                        templateStreamEmitter = scopeInstance.get(),
                    )
                }

                24 -> {
                    return SecondDependencyHolder(
                        answerState = scopeInstance.get(),
                        crashReporting = scopeInstance.get(),
                        analytics = scopeInstance.get(),
                    )
                }

                25 -> {
                    return GuidedVisualTaskLoader(
                        dependencyHolder = scopeInstance.get(),
                        examRepository = scopeInstance.get(),
                        stepProvider = scopeInstance.get(),
                        templateStreamEmitter = scopeInstance.get(),
                    )
                }

                26 -> {
                    return ThirdDependencyHolder(
                        crashReporting = scopeInstance.get(),
                        answerState = scopeInstance.get(),
                        analytics = scopeInstance.get(),
                    )
                }

                27 -> {
                    return ReadAloudHandler(
                        dependencyHolder = scopeInstance.get(),
                        examRepository = scopeInstance.get(),
                        stepProvider = scopeInstance.get(),
                        templateStreamEmitter = scopeInstance.get(),
                    )
                }

                28 -> {
                    return FirstDependencyHolder(
                        crashReporting = scopeInstance.get(),
                        answerState = scopeInstance.get(),
                        analytics = scopeInstance.get(),
                    )
                }

                else -> {
                    // Any index with no branch of its own lands here, for example 29 or -1, and
                    // the result is a StatePairTwo built from two scope lookups.
                    return StatePairTwo(
                        answerState = scopeInstance.get(),
                        crashReporting = scopeInstance.get(),
                    )
                }
            }
        }
    }
