/*
 * Shows a Compose dialog with scrolling information about the room scan and a single exit button
 * that dismisses it. onCreateView asks the activity-scoped container view model to emit its camera
 * tracker state, then hosts ScanInfoContent in a ComposeView. ScanInfoContent lays out a title, a
 * scrollable body built from InfoParagraph calls, and the button. The button's click comes in as a
 * lambda, so the composable itself holds no reference to the fragment's dismiss.
 */
package com.valviren.features.talvenex.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import app.screenview.DialogScreenViewHost
import app.preflight.flows.PFCContainerViewModel
import com.valviren.R

class TellaNoInfoDialogFragment : DialogScreenViewHost() {

    override val screenName: String = "TellaNoInfoDialogFragment"
    /**
     * This reads screenName, which is initialized on the line above; if the two were swapped, the
     * backing field of screenName would still be null when this runs.
     */
    override val className = this.screenName

    /**
     * The fragment's default factory is consulted only if the activity's store has no
     * PFCContainerViewModel yet; otherwise the instance shared across the activity is returned.
     */
    private val viewModel: PFCContainerViewModel by activityViewModels { defaultViewModelProviderFactory }

    init {
        setStyle(STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
    }

    @Composable
    fun InfoParagraph(
        modifier: Modifier = Modifier,
        text: String,
        fontWeight: FontWeight
    ) {
        // The fixed 18 sp size and the passed weight replace those of body1, whose other
        // attributes are kept. fillMaxWidth is appended after the caller's modifier, so a caller's
        // padding is applied first.
        Text(
            text = text,
            modifier = modifier.fillMaxWidth(),
            color = colorResource(id = R.color.brand_purple),
            style = MaterialTheme.typography.body1.copy(
                fontSize = 18.sp,
                fontWeight = fontWeight
            )
        )
    }

    @Composable
    fun ScanInfoContent(onDismiss: () -> Unit) {
        // The panel takes 80 percent of the available height. Because background comes before
        // padding, the rounded background also covers the padded area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.8f)
                .background(colorResource(id = R.color.app_light_background), RoundedCornerShape(20.dp))
                .padding(dimensionResource(R.dimen.dialog_standard_padding))
        ) {
            Text(
                text = stringResource(R.string.room_scan_info_dialog_title),
                modifier = Modifier.padding(top = 30.dp),
                color = colorResource(id = R.color.brand_purple),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2
            )
            // Only the paragraphs scroll; the title above and the button below sit outside this
            // column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clipToBounds()
                    .verticalScroll(rememberScrollState())
            ) {
                InfoParagraph(
                    modifier = Modifier.padding(top = 20.dp),
                    text = stringResource(R.string.room_scan_info_dialog_description),
                    fontWeight = FontWeight.Normal
                )
                // Each section is a medium-weight heading followed by a normal-weight description,
                // with 20 dp between sections.
                Spacer(Modifier.height(20.dp))
                InfoParagraph(
                    text = stringResource(R.string.room_scan_info_p1_title),
                    fontWeight = FontWeight.Medium
                )
                InfoParagraph(
                    text = stringResource(R.string.room_scan_info_p1_description),
                    fontWeight = FontWeight.Normal
                )
                Spacer(Modifier.height(20.dp))
                InfoParagraph(
                    text = stringResource(R.string.room_scan_info_p2_title),
                    fontWeight = FontWeight.Medium
                )
                InfoParagraph(
                    text = stringResource(R.string.room_scan_info_p2_description),
                    fontWeight = FontWeight.Normal
                )
                Spacer(Modifier.height(20.dp))
            }

            Button(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 52.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 2.dp,
                    pressedElevation = 4.dp
                ),
                shape = RoundedCornerShape(20.dp)
            ) {
                Text(
                    text = stringResource(R.string.room_scan_info_btn_exit)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // This runs each time the fragment's view is created, so it fires again whenever the
            // view is recreated, not only on first display.
            viewModel.emitCameraTrackerState()
            // Ties the composition to the fragment's view lifecycle, so it is disposed when that
            // view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScanInfoContent { dismiss() }
            }
        }
    }
}
