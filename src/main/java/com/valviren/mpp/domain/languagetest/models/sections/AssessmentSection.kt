package com.valviren.mpp.domain.languagetest.models.sections

interface AssessmentSection {

    val id: String

    val title: String

    /**
     * References to template items, each carrying its template type and index.
     */
    val itemList: List<TemplateItemReference>
}
