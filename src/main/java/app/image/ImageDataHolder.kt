/*
 * Pairs an optional stream image info with an optional static image info; either may be null.
 */
package app.image

data class ImageDataHolder(
    val streamImageInfo: StreamImageInfo?,
    val staticImageInfo: StaticImageInfo?
) {
    override fun toString(): String {
        return "DataHolder(streamImageInfo=$streamImageInfo, staticImageInfo=$staticImageInfo)"
    }
}
