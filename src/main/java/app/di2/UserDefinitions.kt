package app.di2

import android.content.Context
import android.telephony.TelephonyManager
import apiclient.ApiService
import app.certificate5.UserService
import app.core.model.SessionStore
import app.core.model.CrashReportingProvider
import app.core3.DeviceInfoProvider2
import app.country.DeviceCountryProvider
import app.services.FirebasePushTokenProvider
import app.manifest.InstallationStorage
import app.manifest.SessionRepository
import app.remote.service.UserRemoteDataSource
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.core.usecases.ProfilingCompletedUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The country provider, the user's remote service and data source, and the device's user store: cases
 * 0, 1, 3 and 4 of [ServiceDefinitionFactory], and its cases 13, 16 and 23, the push token, the device's details and the profiling check,, on their own so that a built module can hold them while
 * the merged factory's other cases wait on held classes.
 */
class UserDefinitions(val index: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        when (index) {
            0 -> {
                val context = scope.get<Context>()
                return DeviceCountryProvider().apply {
                    // The SIM country is read once, when the provider is built, and becomes its
                    // custom country; a SIM inserted or changed later is not seen by this
                    // instance.
                    setCustomCountryIso((context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso)
                }
            }
            1 -> {
                val apiService = scope.get<ApiService>()
                val sessionStore = scope.get<SessionStore>()
                return UserService(sessionStore, apiService)
            }
            3 -> return UserRemoteDataSource(scope.get<UserService>())
            13 -> return FirebasePushTokenProvider(scope.get<CrashReportingProvider>())
            16 -> return DeviceInfoProvider2(scope.get<UserRepository>())
            23 -> {
                val userRepository = scope.get<UserRepository>()
                val crashReporting = scope.get<CrashReportingProvider>()
                return ProfilingCompletedUseCaseImpl(userRepository, crashReporting)
            }
            else -> return SessionRepository(scope.get<InstallationStorage>())
        }
    }
}
