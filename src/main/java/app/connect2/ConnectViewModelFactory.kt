/*
 * Builds the connect flow's view models from a fragment's argument Bundle, pulling repositories
 * and the Application from Koin each time one is created. The SavedStateHandle it passes on is
 * seeded with the same arguments as defaults, so keys such as sittingId can come from them. create
 * picks a branch by exact class equality and reads only the arguments that view model needs. Any
 * other class throws ViewModelNotFoundException.
 */
package app.connect2

import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.activation2.SittingActivator
import app.connect.ConnectFlowLauncher
import app.core.ViewModelNotFoundException
import app.core.model.CrashReportingProvider
import app.di3.ConnectConfig
import app.flow.sittings.TestFormat
import com.valviren.coreui.navigation.ConnectFlowType
import java.io.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ConnectViewModelFactory @JvmOverloads constructor(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    private val arguments: Bundle? = Bundle()
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, arguments), KoinComponent {

    /**
     * Each branch casts to T after modelClass has matched the very class it constructs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return when (modelClass) {
            app.connect2.ConnectViewModel::class.java -> {
                val connectRegistrationRepository: SittingActivator = get()
                val employerRepository: ConnectConfig = get()
                val organizationRepository: ConnectFlowLauncher = get()
                val errorReporter: CrashReportingProvider = get()
                app.connect2.ConnectViewModel(
                    handle,
                    arguments?.getString("firstName"),
                    arguments?.getString("lastName"),
                    arguments?.getString("connectCode"),
                    (arguments?.let {
                        // The typed getSerializable exists from API 33, and older releases use the
                        // untyped call. A missing connectFlowType gives null, so the !! throws. A
                        // value of another type fails the cast.
                        if (Build.VERSION.SDK_INT >= 33) {
                            it.getSerializable("connectFlowType", Serializable::class.java)
                        } else {
                            it.getSerializable("connectFlowType") as? Serializable
                        }
                    } as ConnectFlowType?)!!,
                    arguments?.getString("ttrid"),
                    arguments?.getString(
                        "assessmentSkillType")?.let {
                        // Matching is exact and case-sensitive, so "speaking" and an absent value
                        // both yield TestFormat.UNKNOWN.
                        when (it) {
                            "SPEAKING" -> TestFormat.SPEAKING
                            "WRITING" -> TestFormat.WRITING
                            "CORE_SKILLS" -> TestFormat.CORE_SKILLS
                            else -> TestFormat.UNKNOWN
                        }
                    } ?: TestFormat.UNKNOWN,
                    connectRegistrationRepository,
                    employerRepository,
                    organizationRepository,
                    errorReporter,
                    get<Application>()
                ) as T
            }
            app.connect.flow.UserDetailsViewModel::class.java -> {
                val application: Application = get()
                val connectRegistrationRepository: SittingActivator = get()
                val organizationRepository: ConnectFlowLauncher = get()
                val errorReporter: CrashReportingProvider = get()
                // Bundle.getBoolean gives false for a missing key, and a null Bundle also gives
                // false.
                val isIDCheckExpected = arguments?.getBoolean("isIDCheckExpected") ?: false
                // connectCode and organizationName are required, and a missing one throws; ttrid
                // may be null.
                val connectCode = arguments?.getString("connectCode")!!
                val organizationName = arguments?.getString("organizationName")!!
                val ttrid = arguments?.getString("ttrid")
                app.connect.flow.UserDetailsViewModel(
                    connectRegistrationRepository,
                    organizationRepository,
                    errorReporter,
                    connectCode,
                    ttrid,
                    organizationName,
                    isIDCheckExpected,
                    application
                ) as T
            }
            app.ixsafen.VerifyIdentityViewModel::class.java -> {
                val connectRegistrationRepository: SittingActivator = get()
                app.ixsafen.VerifyIdentityViewModel(
                    connectRegistrationRepository,
                    arguments?.getString("organizationName")!!
                ) as T
            }
            // This is a different class from app.connect2.ConnectViewModel, hence the fully
            // qualified names throughout.
            app.connect.viewmodel.ConnectViewModel::class.java ->
                app.connect.viewmodel.ConnectViewModel(get<SittingActivator>()) as T
            else -> throw ViewModelNotFoundException("No such ViewModel of name ${modelClass.canonicalName}")
        }
    }

    companion object
}
