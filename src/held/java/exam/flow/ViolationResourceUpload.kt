package exam.flow

import app.face.result.CreateResourceRequest
import app.sytarel.photos.ViolationPhoto
import app.sytarel.violation.CaptureUploader
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoResourceDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Moved unchanged out of TestStateFlowLambda.kt (the test state flow is built; the violation
// uploader, part 7, is held).
/**
 * Uploads the violation resource for the request, unless a photo resource with the same token already exists.
 */
suspend fun CaptureUploader.uploadViolationResource(flowCollector: FlowCollector<Any?>, request: CreateResourceRequest, photos: List<ViolationPhoto>) {
    // A matching token means this violation was already stored, so nothing is emitted.
    if (photos.any { (it as ViolationPhotoResourceDTO).token == request.token }) {
        return
    }
    logd("Creating violation resource for $request")
    flowCollector.emitAll(
        uploadViolation(
            reaction = request.reaction,
            reactionType = request.token,
            photoIndex = request.photoIndex,
            photoPath = request.filePath
        )
    )
}
