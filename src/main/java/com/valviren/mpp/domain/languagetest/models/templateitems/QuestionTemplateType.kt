package com.valviren.mpp.domain.languagetest.models.templateitems

/**
 * A closed hierarchy. Being sealed, only the nested classes extend it, so the set of template
 * types is fixed in this file.
 */
sealed class QuestionTemplateType {

    /**
     * Groups every multi-choice template, so a single instanceof check covers the whole family.
     */
    sealed class MultiChoiceQuestion : QuestionTemplateType() {

        /**
         * Each concrete type is a singleton object, so comparison with == is reliable.
         */
        object GapFillParagraphTemplate : MultiChoiceQuestion()

        object ZalvoVanTemplate : MultiChoiceQuestion()

        object GapFillTitleTemplate : MultiChoiceQuestion()

        object LongReadingTemplate : MultiChoiceQuestion()

        object ListeningTemplate : MultiChoiceQuestion()
    }

    /**
     * Drag-and-drop family, with a single reading template for now.
     */
    sealed class DragAndDropQuestion : QuestionTemplateType() {

        object DragAndDropReadingTemplate : DragAndDropQuestion()
    }

    /**
     * Fallback for templates that match none of the known types.
     */
    object UnknownTemplateType : QuestionTemplateType()
}
