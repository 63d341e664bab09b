/*
 * Shows the exam-completed button's label in a row: the exam_completed_done string in the white
 * color resource, styled from the current theme helper's material typography.
 */
package app.languagetest.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.animation.LocalAppThemeHelper
import app.assessment.R

@Composable
fun RowScope.ExamCompletedButtonContent() {
    val text = stringResource(R.string.exam_completed_done)
    val typography = LocalAppThemeHelper.current.materialTypography

    Text(
        text = text,
        color = colorResource(R.color.white),
        style = typography.d
    )
}
