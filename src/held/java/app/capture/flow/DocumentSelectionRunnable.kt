/*
 * When run as an Rx Action, navigates to the document selection screen for a given country and
 * document task.
 */
package app.capture.flow

import app.tasks.DocumentTask
import com.ixsafen.android.sdk.capture.internal.navigation.screens.DocumentSelectionScreen
import com.ixsafen.android.sdk.capture.model.NFCOptions
import com.ixsafen.android.sdk.capture.utils.CountryCode
import io.reactivex.rxjava3.functions.Action

public class DocumentSelectionRunnable(
    val owner: DocumentCaptureHelper,
    val countryCode: CountryCode,
    val documentTask: DocumentTask,
) : Action {
    public override fun run() {
        // Only an NFC setting equal to Enabled.Required makes the third argument true; every other
        // NFC option passes false, and the remaining arguments are fixed.
        owner.navigator.navigateTo(
            DocumentSelectionScreen(
                countryCode,
                null,
                documentTask.nfcOptions == NFCOptions.Enabled.Required, true, 2,
                null
            )
        )
    }
}
