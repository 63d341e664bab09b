/*
 * Checks that a drag-and-drop exam item carries the expected id, and throws a Throwable when it
 * does not.
 */
package app.exam.items

import app.exam.content.ExamItem
import com.valviren.kmp.exam.data.dtos.items.DragAndDropItemDTO

fun checkDragDropItemMatch(item: ExamItem, itemId: String) {
    val dto = item as DragAndDropItemDTO
    if (dto.id != itemId) {
        throw Throwable("Current item id ${dto.id} doesn't match item ID $itemId")
    }
}
