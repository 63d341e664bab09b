package com.valviren.mpp.data.dtos.languagetest.templateitems

/** The base of the question DTOs (written from MultiChoiceQuestionDataDto and DragAndDropQuestionDataDto). */
abstract class QuestionDto
