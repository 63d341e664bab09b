package app.feature.photo

/**
 * A photo of the sitting kept until it is uploaded (a static photo or a violation photo), found
 * by its [link] (the token that the photo screens consume it by); [name] is its file. Written from
 * `SytarelResourceStore`, which looks photos up by it.
 */
interface ImageAnalysisResource {
    val link: String
    val name: String
}
