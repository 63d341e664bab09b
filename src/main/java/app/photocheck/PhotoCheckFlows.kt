package app.photocheck

import app.feature.photo.ImageAnalysisResource
import app.sytarel.photo.DradaNexType
import com.valviren.kmp.sytarel.data.dtos.StaticPhotoResourceDTO
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoResourceDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * The sitting's static photos not yet consumed: `SwitchedFlow`'s case 2 over the store's static photos, which
 * collects through `KindFlowCollector`'s kind 25 (all held; the view model named the store's audio flow
 * `observeUploads`), written as the flow it gives. Consumed (`isDeleted` there) is the photo DTOs' `isConsumed`.
 */
internal class UnconsumedStaticPhotos(state: Flow<SytarelStateDTO?>) :
    Flow<List<StaticPhotoResourceDTO>> by (state.filterNotNull().map { it.staticPhotos.filter { photo -> !photo.isConsumed } })

/**
 * The sitting's violation photos of several faces not yet consumed: `SwitchableFlow`'s cases 15 and 14
 * (`KindFlowCollector`'s kinds 27 and 26, held), written as the flow they give.
 */
internal class UnconsumedMultipleFacesPhotos(state: Flow<SytarelStateDTO?>) :
    Flow<List<ViolationPhotoResourceDTO>> by (state.filterNotNull().map {
        it.violationPhotos.filter { photo -> photo.violationType == DradaNexType.MULTIPLE_FACES }.filter { photo -> !photo.isConsumed }
    })

/**
 * Both photo lists as one, static photos first: `ListMergeFunction`'s cases 2 (the photo check) and 1 (the photo
 * confirmation), held, which also sort by `SittingsMapperFn(6)` and `(5)`, comparators that no file holds.
 */
internal class PhotoListMerge :
    suspend (List<StaticPhotoResourceDTO>, List<ViolationPhotoResourceDTO>) -> List<ImageAnalysisResource> {
    override suspend fun invoke(staticPhotos: List<StaticPhotoResourceDTO>, violationPhotos: List<ViolationPhotoResourceDTO>): List<ImageAnalysisResource> =
        staticPhotos + violationPhotos
}
