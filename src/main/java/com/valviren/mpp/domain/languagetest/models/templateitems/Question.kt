package com.valviren.mpp.domain.languagetest.models.templateitems

/**
 * Base contract shared by multi-choice and drag-and-drop question data.
 */
interface Question {

    val id: String

    val question: String
}
