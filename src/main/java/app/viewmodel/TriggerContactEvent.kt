/*
 * Payment error state that carries the device info fetched for contact.
 */
package app.viewmodel

import com.valviren.mpp.domain.core.models.DeviceInfo

data class TriggerContactEvent(val deviceInfo: DeviceInfo) : PaymentErrorState()
