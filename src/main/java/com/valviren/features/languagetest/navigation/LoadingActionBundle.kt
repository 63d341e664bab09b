/*
 * Holds an exam data state so that navigation can pass it as a Parcelable argument, like
 * ErrorTypeBundle.
 */
package com.valviren.features.languagetest.navigation

import android.os.Parcelable
import androidx.annotation.Keep
import app.exam.model.ExamDataState
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class LoadingActionBundle(val loadingAction: ExamDataState): Parcelable
