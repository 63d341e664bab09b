/*
 * Builds the ViewModels of the preflight flow, resolving their dependencies from the global Koin
 * container and giving many of them the shared SecurityInfo session holder. Each create call first
 * syncs that holder with the SavedStateHandle. When the holder has a session, its flow type,
 * connect code and security mode are written into the handle as strings. When it has none, earlier
 * saved strings are read back, parsed and written into the holder. Only then does a dispatch on
 * the requested class pick a constructor, and a class with no branch ends in an
 * IllegalStateException.
 */
package app.preflight.flows

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.binding4.SecurityInfo
import app.camera.CameraSytarelViewModel
import app.camera2.ResultRepository
import app.calrolio.ui.GrantViewModel
import app.connect.ConnectFlowLauncher
import app.aldazo.ui.AldaZoViewModel
import app.feature.notification.CachedRepositoryWrapper
import app.flow.sittings.FlowType
import app.payment2.AnalyticsLogger
import app.preflight.interstitial.InterstitialViewModel
import app.talvenex.complete.PFCCompleteViewModel
import app.talvenex.rules.RulesPresenter
import app.storage.PaymentRemoteDataSource
import app.ui.preflight.LeavePfcViewModel
import app.ui.preflight.TalveNexViewModel
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.talvenex.interactors.PFCContainerInteractor
import micpermission.MicPermissionFallbackViewModel
import micpermission.MicPermissionViewModel
import lordevia.LordeViaViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import storage.FileStore
import testpresentation.TestPresentationViewModel
import volumecheck.VolumeViewModel

/**
 * Saved-state-aware factory, so each ViewModel it builds gets a SavedStateHandle tied to the
 * owner's registry. That handle is what keeps the session fields through a restore.
 */
class PfcViewModelFactory(owner: SavedStateRegistryOwner, bundle: Bundle) :
    AbstractSavedStateViewModelFactory(owner, null),
    KoinComponent {

    /**
     * Lets callers pass only the owner; the bundle argument comes from
     * AnalyticsLogger.defaultArgs().
     */
    constructor(owner: SavedStateRegistryOwner) : this(owner, AnalyticsLogger.defaultArgs())

    /**
     * Lazily resolved through getKoin on first access. The same instance goes to every ViewModel
     * below that takes it, and the restore branch writes into it, so they all see the same session
     * values.
     */
    private val sessionState: SecurityInfo by inject()

    /**
     * The when expression yields Any and is cast to T. The cast holds because each branch builds
     * exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST", "TooGenericExceptionCaught")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Store the current session in the saved state, or restore it from there when it is missing
        if (sessionState.session != null) {
            // Enums are stored by name so the handle only holds strings, and the restore branch
            // turns them back with valueOf on the same name.
            handle[PFC_FLOW_TYPE] = sessionState.session?.name
            handle[PFC_CONNECT_CODE] = sessionState.sessionId
            handle[PFC_SECURITY_MODE] = sessionState.securityMode?.name
        } else {
            // A missing key becomes an empty string, which valueOf rejects. The failure is logged
            // and the flow type becomes null, so nothing is stored and nothing is thrown.
            val flowTypeString = handle.get<String>(PFC_FLOW_TYPE) ?: ""
            val flowType = try {
                FlowType.valueOf(flowTypeString)
            } catch (e: IllegalArgumentException) {
                Log.e("EnumValueOf", "Failed to parse enum value: $flowTypeString", e)
                null
            }

            // Null when no connect code was ever saved. It is copied into the holder as is.
            val connectCode = handle.get<String>(PFC_CONNECT_CODE)

            val securityModeString = handle.get<String>(PFC_SECURITY_MODE) ?: ""
            val securityMode = try {
                SecurityMode.valueOf(securityModeString)
            } catch (e: IllegalArgumentException) {
                Log.e("EnumValueOf", "Failed to parse enum value: $securityModeString", e)
                null
            }

            // All three fields are overwritten together, nulls included, so the holder matches
            // whatever the handle held.
            sessionState.also {
                it.session = flowType
                it.sessionId = connectCode
                it.securityMode = securityMode
            }
        }

        // Matches on exact Class equality, so a subclass of a listed ViewModel has no branch and
        // falls to the error branch.
        return when (modelClass) {
            RulesPresenter::class.java -> {
                val application: Application = get()
                val interactor: PFCContainerInteractor = get()
                val resultRepository: ResultRepository = get()
                RulesPresenter(
                    application,
                    interactor,
                    resultRepository
                )
            }

            TestPresentationViewModel::class.java -> {
                val interactor: PFCContainerInteractor = get()
                TestPresentationViewModel(
                    interactor,
                    sessionState
                )
            }

            PFCContainerViewModel::class.java -> {
                val interactor: PFCContainerInteractor = get()
                PFCContainerViewModel(
                    interactor,
                )
            }

            InterstitialViewModel::class.java -> {
                val interactor: PFCContainerInteractor = get()
                InterstitialViewModel(interactor)
            }

            PFCCompleteViewModel::class.java -> {
                val application: Application = get()
                val repositoryWrapper: CachedRepositoryWrapper = get()
                PFCCompleteViewModel(
                    application,
                    repositoryWrapper,
                    sessionState
                )
            }

            TalveNexViewModel::class.java -> {
                val repositoryWrapper: CachedRepositoryWrapper = get()
                val connectFlowLauncher: ConnectFlowLauncher = get()
                TalveNexViewModel(
                    repositoryWrapper,
                    connectFlowLauncher,
                    sessionState
                )
            }

            VolumeViewModel::class.java -> {
                val repositoryWrapper: CachedRepositoryWrapper = get()
                VolumeViewModel(
                    repositoryWrapper,
                    sessionState
                )
            }

            MicPermissionViewModel::class.java -> {
                val repositoryWrapper: CachedRepositoryWrapper = get()
                MicPermissionViewModel(
                    repositoryWrapper,
                    sessionState
                )
            }

            GrantViewModel::class.java -> {
                val repositoryWrapper: CachedRepositoryWrapper = get()
                val application: Application = get()
                GrantViewModel(
                    application,
                    repositoryWrapper,
                    sessionState
                )
            }

            // The two bare get() calls resolve by the parameter types of the constructor at those
            // positions.
            CameraSytarelViewModel::class.java -> {
                val repositoryWrapper: CachedRepositoryWrapper = get()
                val application: Application = get()
                CameraSytarelViewModel(
                    application,
                    repositoryWrapper,
                    sessionState,
                    get(),
                    get()
                )
            }

            LeavePfcViewModel::class.java -> {
                val repositoryWrapper: CachedRepositoryWrapper = get()
                val connectFlowLauncher: ConnectFlowLauncher = get()
                LeavePfcViewModel(
                    repositoryWrapper,
                    connectFlowLauncher,
                    sessionState,
                    get()
                )
            }

            AldaZoViewModel::class.java -> {
                val repositoryWrapper: CachedRepositoryWrapper = get()
                AldaZoViewModel(
                    get(),
                    repositoryWrapper,
                    sessionState
                )
            }

            MicPermissionFallbackViewModel::class.java -> {
                val paymentRemoteDataSource: PaymentRemoteDataSource = get()
                val fileStore: FileStore = get()
                MicPermissionFallbackViewModel()
            }

            // The single dependency is resolved by the constructor's parameter type.
            LordeViaViewModel::class.java -> {
                LordeViaViewModel(
                    get()
                )
            }

            else -> error { "${this::class.java.simpleName} cannot create ${modelClass.name}" }
        } as T
    }

    /**
     * Points get and inject at GlobalContext, so Koin must be started before the first create or
     * sessionState access, or the lookup throws IllegalStateException.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    companion object {
        // Keys under which the session fields live in the SavedStateHandle. The values are enum
        // names or the connect code, all strings, and may be null.
        private const val PFC_FLOW_TYPE = "PFC_FLOW_TYPE"
        private const val PFC_CONNECT_CODE = "PFC_CONNECT_CODE"
        private const val PFC_SECURITY_MODE = "PFC_SECURITY_MODE"
    }
}
