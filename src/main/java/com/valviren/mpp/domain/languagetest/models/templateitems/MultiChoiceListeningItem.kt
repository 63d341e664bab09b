package com.valviren.mpp.domain.languagetest.models.templateitems

interface MultiChoiceListeningItem : MultiChoiceTemplateItem {

    /**
     * Audio is identified by both a file name and a location, plus a rubric.
     */
    val audioFileName: String

    val audioFileLocation: String

    val rubric: String
}
