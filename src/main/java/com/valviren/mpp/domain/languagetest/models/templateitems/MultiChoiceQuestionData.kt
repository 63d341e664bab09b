package com.valviren.mpp.domain.languagetest.models.templateitems

interface MultiChoiceQuestionData : Question {

    /**
     * A single answer id, whereas drag-and-drop questions hold a list of them.
     */
    val answerId: String

    val options: List<OptionItem>
}
