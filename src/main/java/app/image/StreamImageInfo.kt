package app.image

import java.nio.ByteBuffer

/**
 * A camera frame kept as NV21 bytes, with the size and rotation that it was taken at.
 */
data class StreamImageInfo(val data: ByteBuffer, val parameters: ImageParameters)
