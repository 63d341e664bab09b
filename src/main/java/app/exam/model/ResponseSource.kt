package app.exam.model

import app.brivalia.SytarelEventType
import com.valviren.kmp.exam.data.dtos.items.tasks.TaskType

/** An answer given to one question of an item, as it is cached and sent. */
interface ResponseSource {
    val isPenalised: Boolean
    val overrideAuthority: String
    val overrideReason: SytarelEventType
    val isDiscarded: Boolean
    val taskType: TaskType
    val filePath: String?
}
