package app.exam.model

/** The exam's section type, under the name that the exam's DTOs and events give it. */
typealias QuestionType = com.valviren.mpp.domain.languagetest.models.sections.SectionType
