package camera.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chunk.SytarelSession
import app.preflight.TellaNoButtonContent

/**
 * Builds the shared part of the asset download events' maps (written from its callers, the two
 * asset analytics): the fields of [SytarelSession], each under its name.
 */
object ListUtils {
    @JvmStatic
    fun toBaseMap(session: SytarelSession): Map<String, Any?> = mapOf(
        "sitting_id" to session.sittingId,
        "media_type" to session.mediaType.name,
        "token" to session.token,
        "url" to session.url,
    )

    /**
     * The room scan's start screen (in no file; written from `TellaNoStartContent`, which hands it the start button's
     * action and the more button's): the two buttons, with the labels `TellaNoButtonContent` gives them.
     */
    @JvmStatic
    @Composable
    fun tellaNoStartScreen(onStart: () -> Unit, onMore: () -> Unit) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom),
        ) {
            Button(onClick = onStart, modifier = Modifier.fillMaxWidth(), content = TellaNoButtonContent.startButton)
            OutlinedButton(onClick = onMore, modifier = Modifier.fillMaxWidth(), content = TellaNoButtonContent.moreButton)
        }
    }
}
