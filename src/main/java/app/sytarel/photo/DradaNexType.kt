package app.sytarel.photo

import kotlinx.serialization.Serializable

/**
 * The violation that a violation photo was taken for (no file declared it; `KindFlowCollector`'s kind 27 and
 * `ViolationPhotoSaver`, held, name it; the violation monitor names it `ViolationTypeDTO`): the kinds that the
 * photo check and the violation monitor read.
 */
@Serializable
enum class DradaNexType {
    NO_FACE,
    PARTIAL_FACE,
    MULTIPLE_FACES,
    FACE_ORIENTATION,
    FACE_WIDTH,
}
