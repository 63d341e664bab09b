/*
 * Supplies the connect-code dialog's parts by caseIndex: the injected view-model factory, a title
 * whose code phrase is coloured with the theme's colorSecondary, and the ConnectCodeDialog model.
 * The model case takes its title from the current value of fragment.onBackPressedAction instead of
 * calling case 1, so that value must already be a SpannableStringBuilder or the cast throws.
 */
package app.ui.preflight

import android.text.SpannableStringBuilder
import android.util.TypedValue
import androidx.lifecycle.ViewModelProvider
import app.ui.highlightRange
import com.valviren.R
import com.valviren.features.talvenex.dialogs.ConnectPromptingDialogFragment
import org.koin.android.ext.android.get

class ConnectPromptingDialogFactory(
    val fragment: ConnectPromptingDialogFragment,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (caseIndex) {
            // The view model factory (FragmentOwner, the held PfcViewModelFactory under another name): the app's injected one.
            0 -> fragment.get<ViewModelProvider.Factory>()
            1 -> {
                val titleString = fragment.getString(R.string.connect_code_title)
                val codeString = fragment.getString(R.string.connect_code_title_colored)
                // For example, the title "Enter your code" with the phrase "code" gives start 11
                // and end 15; if the phrase is missing, start is -1 and end is the phrase length
                // minus one, and both are passed on as is.
                val start = titleString.indexOf(codeString)
                val end = codeString.length + start
                val typedValue = TypedValue()
                // With resolveRefs set to true, resolveAttribute follows references, so data holds
                // the final colour value.
                fragment.requireContext().theme.resolveAttribute(R.attr.colorSecondary, typedValue, true)
                highlightRange(typedValue.data, start, end, titleString)
            }
            else -> {
                val state =
                    fragment.onBackPressedAction.value as SpannableStringBuilder
                val b1Text = fragment.getString(R.string.connect_code_button1)
                val b2Text = fragment.getString(R.string.connect_code_button2)
                ConnectCodeDialog(
                    titleText = state,
                    button1Text = b1Text,
                    button2Text = b2Text,
                    onButton1 = fragment::onEnterConnectCodeClicked,
                    onButton2 = fragment::onDismissClicked,
                )
            }
        }
}
