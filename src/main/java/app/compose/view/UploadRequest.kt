package app.compose.view

import app.feature.auth.MediaFormat2

/**
 * An upload of one proctoring file, with the media type it is sent as: the base class of the
 * image and audio upload requests, which R8 merged into [HeaderMultimap] (their constructors pass
 * it the format).
 */
abstract class UploadRequest(val mediaFormat: MediaFormat2)
