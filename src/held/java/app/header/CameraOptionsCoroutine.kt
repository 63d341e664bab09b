/*
 * Reads one value from the header view model's resource store by wrapping its observed flow in
 * DistinctFlowOp with argument 7 and running it on Dispatchers.Default.
 */
package app.header

import app.feature.exam.FlowHolder
import app.flow.SytarelResourceStore
import app.ixsafen.DistinctFlowOp
import com.valviren.features.languagetest.header.HeaderFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

// Reads from the sytarel resource store whether a camera is required.
suspend fun cameraOptionsCoroutine(fragment: HeaderFragment): Any? {
    val resourceStore: SytarelResourceStore =
        (fragment.viewModelLazy.value as HeaderViewModel).sytarelRepository.resourceStore
    val flow = (resourceStore.source as FlowHolder).observe()
    // first() cancels the upstream after one value and throws NoSuchElementException if the flow
    // completes empty.
    return DistinctFlowOp(flow, resourceStore, 7)
        .flowOn(Dispatchers.Default)
        .distinctUntilChanged()
        .first()
}
