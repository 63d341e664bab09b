/*
 * Declares the contract for observing the security mode and connect-code availability, and for
 * handling flow entry and test-presentation creation events.
 */
package com.valviren.mpp.domain.talvenex.interactors

import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.coroutines.flow.Flow

interface PFCContainerInteractor{
     fun getSecurityMode(): Flow<SecurityMode>
     suspend fun isConnectCodeAvailable(): Flow<Boolean>


    suspend fun onMiraTorFlowEntered(): Result<Unit>
    suspend fun onPFCExamFlowEntered(): Result<Unit>
    suspend fun onTestPresentationCreated(): Result<Unit>

}
