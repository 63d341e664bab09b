package app.feature.photo

/**
 * A photo of the sitting kept until it is uploaded (a static photo or a violation photo), found
 * by its [link]. Written from `SytarelResourceStore`, which looks photos up by it.
 */
interface ImageAnalysisResource {
    val link: String
}
