/*
 * Draws a text input frame with a word-count footer: the caller's text field sits in a white box
 * with a grey border rounded only at the top, and below it a blue strip rounded only at the bottom
 * shows the count. Together the two pieces form a single card. `validity` only chooses the count's
 * text color; it does not change the layout.
 */
package app.ui.state

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.valviren.R

/**
 * wordCount is shown exactly as given; it is not counted here.
 */
class WordCountTextField(private val contentPadding: PaddingValues, private val wordCount: Int, private val validity: PluralForm) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            // Only the top corners are rounded so this box meets the footer's square top edge with
            // no gap in the outline.
            Box(
                Modifier
                    .fillMaxWidth()
                    .border(1.dp, colorResource(R.color.writing_border_grey), RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .padding(contentPadding)
            ) {
                // contentPadding is applied inside the border, so it spaces the text from the grey
                // outline.
                innerTextField()
            }

            // The footer is always laid out; validity only changes its text color.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.writing_info_blue), RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                text = "$wordCount words",
                color = when (validity) {
                    PluralForm.NONE -> {
                        // With NONE the blue strip stays visible at full height but the count text
                        // cannot be seen.
                        Color.Transparent
                    }
                    PluralForm.VALID -> {
                        colorResource(R.color.brand_purple)
                    }
                    // MANY and FEW look the same here; the when covers all four forms, so a new
                    // PluralForm value would need a branch before this compiles.
                    PluralForm.MANY, PluralForm.FEW -> {
                        colorResource(R.color.writing_red_error)
                    }
                },
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
