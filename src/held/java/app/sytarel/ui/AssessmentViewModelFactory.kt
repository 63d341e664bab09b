/*
 * Creates view models for a saved-state owner, either a TellaNoViewModel or whatever
 * IntroViewModelFactory returns. For kind 0, each dependency is fetched by class from the
 * rootScope of the DependencyRegistry reached through m_2, with null for the other two lookup
 * arguments. The view model then gets these, the stored flowType and the SavedStateHandle supplied
 * by AbstractSavedStateViewModelFactory. Any other kind hands the key, class and handle to a new
 * IntroViewModelFactory built from the same owner and flowType.
 */
package app.sytarel.ui

import app.activation2.SittingActivator
import android.content.Context
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import assessment.AssessmentRepository
import app.feature.notification.CachedRepositoryWrapper
import di.DependencyComponent
import errors.NoSuchViewModelException
import app.flow.sittings.FlowType
import layouts.IncludedLayouts
import org.slf4j.helpers.m_2
import app.capture.PaymentMethodMapper
import app.preflight2.IntroViewModelFactory
import registry.DependencyRegistry
import app.core.model.CrashReportingProvider
import app.camera2.ResultRepository
import app.tellano.JourneyEmitter
import app.tellano.MaxDurationProvider
import app.tellano.TellaNoSkipFlagUseCase
import app.binding4.SecurityInfo
import tracker.TiltConfig
import app.config5.TiltTracker

// One factory for two view models; [kind] records which constructor built it and picks the model in create().
class AssessmentViewModelFactory : AbstractSavedStateViewModelFactory, DependencyComponent {

    val kind: Int
    val flowType: FlowType
    val owner: SavedStateRegistryOwner

    public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return when (kind) {
            0 -> {
                // Each lookup casts the registry to DependencyRegistry; a registry of another type
                // fails with ClassCastException.
                val scope = (m_2.m().registry as DependencyRegistry).rootScope
                val context = scope.get(null, null, Context::class) as Context
                val crashReportingProvider = (m_2.m().registry as DependencyRegistry).rootScope.get(null, null, CrashReportingProvider::class) as CrashReportingProvider
                val trackerRepository = (m_2.m().registry as DependencyRegistry).rootScope.get(null, null, ResultRepository::class) as ResultRepository
                // TiltTracker is built here rather than looked up, from TiltConfig.DEFAULT and the
                // repository fetched just above.
                val tiltTracker = TiltTracker(TiltConfig.DEFAULT, trackerRepository)
                // ResultRepository is fetched again for the view model's own parameter.
                val resultRepository = (m_2.m().registry as DependencyRegistry).rootScope.get(null, null, ResultRepository::class) as ResultRepository
                val journeyEmitter = (m_2.m().registry as DependencyRegistry).rootScope.get(null, null, JourneyEmitter::class) as JourneyEmitter
                val maxDurationProvider = (m_2.m().registry as DependencyRegistry).rootScope.get(null, null, MaxDurationProvider::class) as MaxDurationProvider
                val skipFlagUseCase = (m_2.m().registry as DependencyRegistry).rootScope.get(null, null, TellaNoSkipFlagUseCase::class) as TellaNoSkipFlagUseCase
                // The cast to T is unchecked, so a modelClass other than TellaNoViewModel is not
                // caught here but only where the caller uses the result.
                @Suppress("UNCHECKED_CAST")
                TellaNoViewModel(context, flowType, tiltTracker, resultRepository, handle, crashReportingProvider, journeyEmitter, maxDurationProvider, skipFlagUseCase) as T
            }
            // The preflight kind is moved into IntroViewModelFactory.
            else -> IntroViewModelFactory(owner, flowType).create(key, modelClass, handle)
        }
    }

    /**
     * The flowType-then-owner order selects kind 0, the TellaNoViewModel path; both constructors
     * pass null default arguments to the superclass.
     */
    constructor(flowType: FlowType, owner: SavedStateRegistryOwner) : super(owner, null) {
        this.kind = 0
        this.flowType = flowType
        this.owner = owner
    }

    /**
     * The owner-then-flowType order selects kind 1, which create() delegates to
     * IntroViewModelFactory.
     */
    constructor(owner: SavedStateRegistryOwner, flowType: FlowType) : super(owner, null) {
        this.kind = 1
        this.flowType = flowType
        this.owner = owner
    }

    /**
     * Both branches return the same m_2.m() value.
     */
    override fun getKoinApplication(): IncludedLayouts {
        return when (kind) {
            0 -> m_2.m()
            else -> m_2.m()
        }
    }
}
