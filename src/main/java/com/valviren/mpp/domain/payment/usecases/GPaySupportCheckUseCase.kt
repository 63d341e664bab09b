/*
 * Contract for a suspending check of whether Google Pay can be used.
 */
package com.valviren.mpp.domain.payment.usecases

interface GPaySupportCheckUseCase {
    suspend fun isGPayAvailable(): Boolean
}
