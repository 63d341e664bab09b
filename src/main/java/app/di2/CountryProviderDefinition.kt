package app.di2

import android.content.Context
import android.telephony.TelephonyManager
import app.country.DeviceCountryProvider
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The user's country provider: [ServiceDefinitionFactory]'s case 0, on its own so that a built
 * module can hold it while the merged factory's other cases wait on held classes.
 */
class CountryProviderDefinition : (Scope, ParametersHolder) -> UserCountryProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): UserCountryProvider {
        val context = scope.get<Context>()
        return DeviceCountryProvider().apply {
            // The SIM country is read once, when the provider is built, and becomes its
            // custom country; a SIM inserted or changed later is not seen by this
            // instance.
            setCustomCountryIso((context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso)
        }
    }
}
