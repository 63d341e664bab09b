package tasks

import com.valviren.kmp.exam.data.dtos.items.tasks.TaskType

/** A question of an item: its id and what it asks for. */
interface TaskBase {
    val id: String
    val type: TaskType
}
