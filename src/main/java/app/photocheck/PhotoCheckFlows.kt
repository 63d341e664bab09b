package app.photocheck

import app.feature.photo.ImageAnalysisResource
import app.sytarel.monitor.KindFlowCollector
import com.valviren.kmp.sytarel.data.dtos.StaticPhotoResourceDTO
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoResourceDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The sitting's static photos not yet consumed: `SwitchedFlow`'s case 2 over the store's static photos, which
 * collects through `KindFlowCollector`'s kind 25 (`SwitchedFlow` held; the view model named the store's audio flow
 * `observeUploads`).
 */
@Suppress("UNCHECKED_CAST")
internal class UnconsumedStaticPhotos(state: Flow<SytarelStateDTO?>) :
    Flow<List<StaticPhotoResourceDTO>> by (flow<Any?> {
        state.filterNotNull().map { it.staticPhotos }.collect(KindFlowCollector(this, 25))
    } as Flow<List<StaticPhotoResourceDTO>>)

/**
 * The sitting's violation photos of several faces not yet consumed: `SwitchableFlow`'s cases 15 and 14
 * (`SwitchableFlow` held), which collect through `KindFlowCollector`'s kinds 27 and 26.
 */
@Suppress("UNCHECKED_CAST")
internal class UnconsumedMultipleFacesPhotos(state: Flow<SytarelStateDTO?>) :
    Flow<List<ViolationPhotoResourceDTO>> by (flow<Any?> {
        state.filterNotNull().map { it.violationPhotos }.collect(KindFlowCollector(KindFlowCollector(this, 26), 27))
    } as Flow<List<ViolationPhotoResourceDTO>>)

/**
 * Both photo lists as one, static photos first: `ListMergeFunction`'s cases 2 (the photo check) and 1 (the photo
 * confirmation), held, which also sort by `SittingsMapperFn(6)` and `(5)`, comparators that no file holds.
 */
internal class PhotoListMerge :
    suspend (List<StaticPhotoResourceDTO>, List<ViolationPhotoResourceDTO>) -> List<ImageAnalysisResource> {
    override suspend fun invoke(staticPhotos: List<StaticPhotoResourceDTO>, violationPhotos: List<ViolationPhotoResourceDTO>): List<ImageAnalysisResource> =
        staticPhotos + violationPhotos
}
