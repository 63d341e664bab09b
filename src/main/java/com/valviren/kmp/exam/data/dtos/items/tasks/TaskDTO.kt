/*
 * Sealed serializable root of task DTOs, so its subtypes decode polymorphically without manual
 * registration.
 */
package com.valviren.kmp.exam.data.dtos.items.tasks

import kotlinx.serialization.Serializable
import tasks.TaskBase

@Serializable
sealed interface TaskDTO : TaskBase
