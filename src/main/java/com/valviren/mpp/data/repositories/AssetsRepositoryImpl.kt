/*
 * Downloads audio assets into one directory and tracks each request's progress in a single
 * StateFlow map keyed by the request. requestAssets marks a request Downloading, copies its URL
 * into a file named identifier.extension, then records StandBy or Error. The flow methods derive
 * an overall state and the ready files from that map, and getAssetItem reads its current value. A
 * file counts as available only when its request is StandBy in the map and the file exists.
 */
package com.valviren.mpp.data.repositories

import com.valviren.mpp.domain.assets.models.AssetItem
import com.valviren.mpp.domain.assets.models.AssetProcessingState
import com.valviren.mpp.domain.assets.models.AssetRequest
import com.valviren.mpp.domain.assets.repositories.AssetsRepository
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.StorageRepository
import java.io.File
import java.io.FileNotFoundException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The sitting's audio assets, each downloaded from its URL into the directory (named by its
 * identifier and extension), with each request's download state; the files are deleted when the
 * assessment session closes or the user logs out. Written from its callers (no file implemented
 * AssetsRepository).
 */
internal class AssetsRepositoryImpl(private val directory: File) : AssetsRepository {

    /**
     * A missing key means the request was not made in this instance. Each change builds a new map
     * through update, so collectors see every state change.
     */
    private val states = MutableStateFlow<Map<AssetRequest, AssetProcessingState>>(emptyMap())

    /**
     * Requests with equal identifier and extension share one file.
     */
    private fun AssetRequest.file(): File = when (this) {
        is AssetRequest.AudioAssetRequest -> File(directory, "$fileIdentifier.$fileExtension")
    }

    /** The request's file once its download has finished. */
    private fun AssetRequest.item(byRequest: Map<AssetRequest, AssetProcessingState>): AssetItem? =
        file().takeIf { byRequest[this] == AssetProcessingState.StandBy.INSTANCE && it.exists() }?.let { AssetItem(it.path, it.name) }

    override suspend fun getAssetItem(request: AssetRequest): ResultWrapper<AssetItem> =
        request.item(states.value)?.toSuccess() ?: ResultWrapper.Error(FileNotFoundException(request.file().path))

    /** Downloading while any request downloads, Error once one failed, else StandBy. */
    override suspend fun getDownloadState(items: List<AssetRequest>): Flow<AssetProcessingState> = states.map { byRequest ->
        val itemStates = items.map { byRequest[it] }
        when {
            // Error wins over Downloading: if one request failed while another is still
            // downloading, the result is Error. A request missing from the map adds a null that
            // matches neither, so a list of items never requested reads as StandBy.
            AssetProcessingState.Error.INSTANCE in itemStates -> AssetProcessingState.Error.INSTANCE
            AssetProcessingState.Downloading.INSTANCE in itemStates -> AssetProcessingState.Downloading.INSTANCE
            else -> AssetProcessingState.StandBy.INSTANCE
        }
    }.distinctUntilChanged()

    override suspend fun requestAssets(items: List<AssetRequest>) = withContext(Dispatchers.IO) {
        directory.mkdirs()
        // Requests download one after another on the IO dispatcher, each marked Downloading just
        // before its own copy starts.
        items.forEach { request ->
            states.update { it + (request to AssetProcessingState.Downloading.INSTANCE) }
            val url = when (request) { is AssetRequest.AudioAssetRequest -> request.url }
            // Any failure, such as a malformed URL, a network error or a write error, marks only
            // that request Error, and the loop moves on to the next. A partly written file is not
            // served, because item() requires StandBy.
            val state = runCatching { URL(url).openStream().use { input -> request.file().outputStream().use { input.copyTo(it) } } }
                .fold({ AssetProcessingState.StandBy.INSTANCE }, { AssetProcessingState.Error.INSTANCE })
            states.update { it + (request to state) }
        }
    }

    override suspend fun getAssetItemsFlow(items: List<AssetRequest>): Flow<List<AssetItem>> =
        states.map { byRequest -> items.mapNotNull { it.item(byRequest) } }.distinctUntilChanged()

    override suspend fun clearStoredData(clearEvent: StorageRepository.ClearEvent): ResultWrapper<Unit> {
        if (clearEvent == StorageRepository.ClearEvent.AssessmentSessionClosed || clearEvent == StorageRepository.ClearEvent.LogoutClearEvent) {
            // Emptying the map makes every item unavailable even before deleteRecursively removes
            // the files.
            states.value = emptyMap()
            directory.deleteRecursively()
        }
        return Unit.toSuccess()
    }
}
