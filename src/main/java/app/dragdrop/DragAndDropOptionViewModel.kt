/*
 * Holds one draggable option, an id and a text, with an observable selection flag that starts as
 * false.
 */
package app.dragdrop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DragAndDropOptionViewModel(
    val id: String,
    val text: String
) : ViewModel() {
    val selection = MutableLiveData(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DragAndDropOptionViewModel) return false

        if (id != other.id) return false
        if (text != other.text) return false
        // Equality also needs the same selection holder, as judged by its own equals, so matching
        // id and text alone are not enough.
        if (selection != other.selection) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // The hash mixes the same three fields as equals, so equal objects hash alike.
        result = 31 * result + text.hashCode()
        result = 31 * result + selection.hashCode()
        return result
    }

    override fun toString(): String {
        return "DragAndDropOptionViewModel(" +
                "id=$id, text=$text, isSelected=$selection" +
                ")"
    }
}
