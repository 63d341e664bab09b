/*
 * Holds an exam error type so that navigation can pass it as a Parcelable argument.
 */
package com.valviren.features.languagetest.navigation

import android.os.Parcelable
import androidx.annotation.Keep
import app.exam.model.ExamErrorType
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ErrorTypeBundle(val errorType: ExamErrorType): Parcelable
