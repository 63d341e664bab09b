/*
 * Suspending purchase-completion hook whose Result may carry any value, including null.
 */
package com.valviren.mpp.domain.core.usecases

interface PurchaseListenerUseCase {
    suspend fun onPurchaseCompleted(): Result<Any?>
}
