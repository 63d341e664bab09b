/*
 * Builds user attributes from the country, device, attribution and push token providers and
 * returns them wrapped as a success. A provider failure does not fail the whole result: missing
 * attribution data or push token is passed on as null.
 */
package app.dashboard.repository

import com.valviren.mpp.domain.core.repositories.AppVersionProvider
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.authentication.repositories.PushTokenProvider
import com.valviren.mpp.domain.authentication.repositories.UserAttributesProvider
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.AttributionDataProvider
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.core.usecases.DeviceInfoProvider

class UserAttributesRepository(
    appVersionProvider: AppVersionProvider,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val pushTokenProvider: PushTokenProvider,
    private val userCountryProvider: UserCountryProvider,
    private val attributionDataProvider: AttributionDataProvider,
) : UserAttributesProvider {
    override suspend fun getUserAttributes(): ResultWrapper<UserAttributes> {
        val languageTag = userCountryProvider.localeLanguageTag
        val simCountryIso = userCountryProvider.simCountryIso
        // The device name is resolved before the attribution data and the push token.
        val deviceName = deviceInfoProvider.getReadableDeviceName()
        // The arguments are positional, so their order has to match the UserAttributes
        // constructor.
        return UserAttributes(
            languageTag,
            simCountryIso,
            "3.11.1",
            attributionDataProvider.getAttributionCampaignData().getOrNull(),
            deviceName,
            when (val token = pushTokenProvider.getPushDeviceToken()) {
                is ResultWrapper.Success -> token.data
                is ResultWrapper.Error -> null
            },
        ).toSuccess()
    }
}
