package com.valviren.kmp.exam.data.dtos.items.tasks

/** What an item's question asks for, as its task DTO names it. */
enum class TaskType {
    SOLVE_MCQ,
    COMPOSE_TEXT,
    COMPOSE_CHAT_TEXT,
    ORDER_TEXT,
    RECORD_AUDIO,
    WRITE_BASED_ON_DICTATION,
}
