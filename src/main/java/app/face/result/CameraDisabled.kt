/*
 * Proctoring action and entry for a disabled camera, with an optional item id.
 */
package app.face.result

import app.face.entry.ProctorEntry

data class CameraDisabled(
    val itemId: String?,
) : ProctorAction(), ProctorEntry
