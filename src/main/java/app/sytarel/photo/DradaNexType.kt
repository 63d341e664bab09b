package app.sytarel.photo

import kotlinx.serialization.Serializable

/**
 * The violation that a violation photo was taken for (no file declared it; `KindFlowCollector`'s kind 27 and
 * `ViolationPhotoSaver`, held, name it): only the kind that the photo check reads.
 */
@Serializable
enum class DradaNexType {
    MULTIPLE_FACES,
}
