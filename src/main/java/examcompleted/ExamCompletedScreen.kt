package examcompleted

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.languagetest.compose.ExamCompletedContent
import app.languagetest.compose.ExamCompletedLoading
import app.languagetest.compose.ExamCompletedViewModel
import com.valviren.R

/**
 * The exam completed screen's content (written from the screen, which shows it with its view model): a progress
 * indicator while the score delivery duration loads, then the completion and the time the score takes.
 */
@Composable
fun ExamCompletedScreen(viewModel: ExamCompletedViewModel) {
    val state by viewModel.uiState.collectAsState()
    when (val current = state) {
        ExamCompletedLoading -> CircularProgressIndicator()
        is ExamCompletedContent -> Column {
            Text(text = stringResource(R.string.exam_completed_title))
            Text(text = stringResource(R.string.exam_completed_score_delivery, current.scoreDeliveryDuration))
        }
    }
}
