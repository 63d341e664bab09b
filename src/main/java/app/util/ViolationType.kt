package app.util

import app.face.result.FaceOrientation
import app.face.result.MultipleFaces
import app.face.result.NoFace
import app.face.result.NoViolation
import app.face.result.PartialFace
import app.face.result.ProctorActionProvider
import app.face.result.SmallFace
import app.sytarel.photo.DradaNexType

/**
 * The violation photo kind of a face reaction (no file declared it; `KindFlowCollector`'s kind 28 calls it, as the held
 * `Dp.kt`'s `toFaceIssue` maps the same reactions). NoViolation is no violation: mapping it throws.
 */
fun ProctorActionProvider.toViolationType(): DradaNexType = when (this) {
    is FaceOrientation -> DradaNexType.FACE_ORIENTATION
    is SmallFace -> DradaNexType.FACE_WIDTH
    is MultipleFaces -> DradaNexType.MULTIPLE_FACES
    is PartialFace -> DradaNexType.PARTIAL_FACE
    is NoFace -> DradaNexType.NO_FACE
    is NoViolation -> throw IllegalStateException("${this::class.simpleName} can't be converted to a ${DradaNexType::class.simpleName}")
}
