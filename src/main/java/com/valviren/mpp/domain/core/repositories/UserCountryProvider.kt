/*
 * Exposes a nullable locale tag and nullable SIM and phone country codes, and sets a custom
 * country code.
 */
package com.valviren.mpp.domain.core.repositories

interface UserCountryProvider {

    val localeLanguageTag: String?

    val simCountryIso: String?

    val phoneCountryIso: String?

    fun setCustomCountryIso(customISO: String)
}
