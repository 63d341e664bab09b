/*
 * Contract for a synchronous session check returning a result, and a deep-link flow that may emit
 * null.
 */
package com.valviren.mpp.domain.core.interactors

import android.net.Uri
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.flow.Flow

interface MainAppInteractor {
    fun isSessionInitialised(): ResultWrapper<Boolean>
    fun getInstallationDeepLink(): Flow<Uri?>
}
