package model

/** A sitting's progress: the items solved and the ones recommended next. */
interface ExamProgress
