package com.valviren.features.languagetest.leaveassessmentdialog

/**
 * The language test's shared dependencies that the leave dialog holds lazily; it reads none of them.
 */
class LanguagetestCommonDependencies
