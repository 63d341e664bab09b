/*
 * Proctoring action reporting that the microphone is off, optionally tied to an item id; two
 * instances are equal when their ids match, null included.
 */
package app.face.result

import app.face.entry.ProctorEntry

public class MicrophoneDisabled(public val itemId: String?) : ProctorAction(),
    ProctorEntry {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicrophoneDisabled) return false

        if (itemId != other.itemId) return false

        return true
    }

    /**
     * On a null itemId this uses Kotlin's nullable hashCode extension, which returns 0.
     */
    override fun hashCode(): Int {
        return itemId.hashCode()
    }

    override fun toString(): String {
        return "MicrophoneDisabled(itemId=$itemId)"
    }
}
