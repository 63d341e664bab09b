/*
 * Declares a suspend call returning a flow of a nullable installation deep link Uri.
 */
package com.valviren.mpp.domain.core.usecases

import android.net.Uri
import kotlinx.coroutines.flow.Flow

interface GetInstallationDeepLinkUsecase {
    suspend fun getInstallationDeepLink(): Flow<Uri?>
}
