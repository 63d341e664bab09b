package com.valviren.mpp.domain.languagetest.models.templateitems

interface OptionItem {

    /**
     * Answers refer to options by this id rather than by their value.
     */
    val id: String

    val value: String
}
