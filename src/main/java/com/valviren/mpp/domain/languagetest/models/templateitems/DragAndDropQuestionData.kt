package com.valviren.mpp.domain.languagetest.models.templateitems

interface DragAndDropQuestionData : Question {

    /**
     * A list of answer ids, unlike the single answer id of multi-choice questions.
     */
    val answerIdList: List<String>

    val options: List<OptionItem>
}
