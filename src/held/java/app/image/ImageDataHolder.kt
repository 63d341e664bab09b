package app.image

import A1.t1_2

data class ImageDataHolder(
    val streamImageInfo: t1_2?,
    val staticImageInfo: StaticImageInfo?
) {
    /**
     * Overridden to print the label "DataHolder" instead of the class name.
     */
    override fun toString(): String {
        return "DataHolder(streamImageInfo=$streamImageInfo, staticImageInfo=$staticImageInfo)"
    }
}
