package app.connect2

import android.text.SpannableStringBuilder
import android.util.TypedValue
import androidx.annotation.ColorInt
import app.ui.highlightRange
import com.valviren.R
import com.valviren.coreui.navigation.ConnectFlowType
import com.valviren.features.connect.ConnectFragment

/**
 * The connect screen's title text: the case of the merged ConnectDeferredProvider that the fragment's
 * lazyContent gives, moved here unchanged.
 */
internal class ConnectTitleText(private val fragment: ConnectFragment) {
    operator fun invoke(): SpannableStringBuilder? =
            when (fragment.flowViewModel.connectFlowType) {
                // This flow type has no title, so the caller gets null.
                ConnectFlowType.CERTIFICATE_PRESENTATION -> null
                ConnectFlowType.PFC_FULL_SCREEN_START -> {
                    fragment.getString(R.string.employer_connect_title_fullscreen).let {
                        val colorText = fragment.getString(R.string.employer_connect_title_color_text)
                        // If the highlight text is not in the title, startIndex is -1 and endIndex
                        // is its length minus one. For example, a 5-character highlight text gives
                        // a range from -1 to 4.
                        val startIndex = it.indexOf(colorText)
                        val endIndex = startIndex + colorText.length
                        val typedValue = TypedValue()
                        // resolveData is true, so references are followed and data holds the final
                        // colour value, not a resource id.
                        fragment.requireContext().theme.resolveAttribute(R.attr.colorSecondary, typedValue, true)
                        @ColorInt val color = typedValue.data
                        highlightRange(color, startIndex, endIndex, it)
                    }
                }
                ConnectFlowType.PFC_FULL_SCREEN_END -> {
                    fragment.getString(R.string.employer_connect_title).let {
                        val colorText = fragment.getString(R.string.employer_connect_title_color_text)
                        val startIndex = it.indexOf(colorText)
                        val endIndex = startIndex + colorText.length
                        val typedValue = TypedValue()
                        fragment.requireContext().theme.resolveAttribute(R.attr.colorSecondary, typedValue, true)
                        @ColorInt val color = typedValue.data
                        highlightRange(color, startIndex, endIndex, it)
                    }
                }
            }
}
