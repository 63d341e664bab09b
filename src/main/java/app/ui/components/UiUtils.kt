package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import coil.decode.BitmapFactoryDecoder
import coil.request.ImageRequest
import com.valviren.coreui.NavigationContainerActivity
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView
import java.util.Locale
import kotlin.time.Duration.Companion.seconds

@Composable
fun showImageFromPath(modifier: Modifier, imageFilePath: String) {
    val context = LocalContext.current
    // The builder keeps the last data set, so the path must be set before build() makes the request.
    val requestBuilder = ImageRequest.Builder(context).apply {
        decoderFactory(BitmapFactoryDecoder.Factory())
        data(imageFilePath)  // The path to the image
    }
    val request = requestBuilder.build()

    val imagePainter = rememberAsyncImagePainter(request)

    Image(painter = imagePainter, contentDescription = null, modifier = modifier)
}

 const val MdcImageExtensions = 2.0f

 /**
  * The callback is bound to the view lifecycle, so it is removed when the fragment's view is
  * destroyed.
  */
 fun handleBackPress(fragment: Fragment) {
    fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, FragmentObserver(true))
}

/**
 * Minutes are not capped at 59. For example, 3725 becomes "62:05".
 */
fun formatDuration(totalSeconds: Int): String {
    val duration = totalSeconds.seconds
    return duration.toComponents { minutes, seconds, _ ->
        String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
    }
}

fun Fragment.getNavigationContainer(): NavController {
    // Throws ClassCastException unless the host activity is a NavigationContainerActivity.
    return (requireActivity() as NavigationContainerActivity).navController
}

fun setTextValue(textView: TextView, value: Any?) {
    // An Int is treated as a string resource ID, not a number to display. Null shows an empty
    // string.
    when (value) {
        is Int -> textView.setText(value)
        is String -> textView.setText(value)
        is CharSequence -> textView.setText(value)
        else -> textView.setText(value?.toString() ?: "")
    }

    // If this is a SpannableStringBuilder, make links clickable
    if (value is SpannableStringBuilder) {
        // Without this movement method, ClickableSpans in the text do not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

val triangleShape = GenericShape(TriangleShape())

/** Sizing that the dialogs share. */
object UiUtils {
    /** On a tablet (smallest width 600dp or more) the dialog keeps a phone's width rather than stretching across the screen. */
    fun makeCompactForTablets(dialogFragment: DialogFragment) {
        val resources = dialogFragment.resources
        if (resources.configuration.smallestScreenWidthDp < 600) return
        dialogFragment.dialog?.window?.setLayout((360 * resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
