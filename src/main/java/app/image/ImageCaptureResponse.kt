package app.image

/** The answer to an image capture request that the pre-flight file store publishes: where the image was stored. */
class ImageCaptureResponse(val absolutePath: String)
