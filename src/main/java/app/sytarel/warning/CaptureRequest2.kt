package app.sytarel.warning

import app.permissions.ImageCaptureRequest

/** A photo the camera is asked to take: the request's token and the file it is saved to. */
data class CaptureRequest2(@JvmField val token: String, @JvmField val path: String)

/** The camera's form of a file store's image request (its file name as the token). */
fun ImageCaptureRequest.toTestTakerDataRequest(): CaptureRequest2 = CaptureRequest2(fileName, filePath)
