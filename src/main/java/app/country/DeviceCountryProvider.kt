package app.country

import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import java.util.Locale

class DeviceCountryProvider : UserCountryProvider {

    /**
     * Country code set through [setCustomCountryIso]; when present it is returned
     * instead of the device values.
     */
    private var customCountryIso: String? = null
    /**
     * Returns only the custom country code; the SIM country is not read.
     */
    override val simCountryIso: String? get() = customCountryIso ?: null
    /**
     * Without a custom code this returns the display name of the default locale's country, not an
     * ISO code.
     */
    override val phoneCountryIso: String get() = customCountryIso ?: Locale.getDefault().displayCountry
    override val localeLanguageTag: String get() = Locale.getDefault().toLanguageTag()

    /**
     * The value is stored as given and replaces any earlier custom code.
     */
    override fun setCustomCountryIso(customISO: String) {
        customCountryIso = customISO
    }
}
