/*
 * Renders one of three screen bodies picked by an integer selector, and casts the other two
 * arguments to whatever that selector needs. Selector 0 shows the identity-verification prompt,
 * and 2 shows the recording alert dialog with its two actions. Any other value installs a service
 * into composition locals around content the caller supplies. A separate helper compares two
 * values against an expected pair.
 */
package app.ixsafen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.host.ServiceHost
import app.recording.RecordingDialogController
import app.theme.appThemeLocal
import app.ui.LocalService
import app.ui.components.PrimaryButton

    /**
     * The caller must pass arguments that match the selector. For example, selector 0 needs arg1
     * to be the first-name String and kind to be a () -> Unit. A mismatched cast throws
     * ClassCastException while composing. Selector 1 has no branch of its own and falls into the
     * else branch.
     */
    @Composable
    fun VerifyScreenContent(arg: Int, arg1: Any?, kind: Any?) {

        when (arg) {
            0 -> {
                val firstName = arg1 as String
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.verify_identity_title),
                        modifier = Modifier.padding(vertical = 16.dp),
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.h2
                    )
                    // The first name fills the placeholder in the subtitle resource; a long name
                    // is ellipsized rather than wrapping the layout wider.
                    Text(
                        text = stringResource(
                            id = R.string.verify_identity_subtitle, firstName
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.body2
                    )
                    PrimaryButton(
                        text = stringResource(R.string.btn_verify_identity),
                        onClick = {
                            (kind as () -> Unit)()
                        }
                    )
                }
            }

            2 -> {
                // The two actions are routed apart: the primary button always passes true to
                // onStartTest, while "take test later" goes to the dialog controller and never
                // reaches onStartTest.
                val onStartTest = arg1 as (Boolean) -> Unit
                val controller = kind as RecordingDialogController
                // verticalScroll keeps the image, both texts and both actions reachable when the
                // column is taller than the available height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_icon_alert_100),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.recording_dialog_title),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = appThemeLocal().current.typography.h2
                    )
                    Text(
                        text = stringResource(id = R.string.recording_dialog_description),
                        modifier = Modifier.padding(vertical = 40.dp),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = appThemeLocal().current.typography.body2
                    )
                    Button(
                        onClick = { onStartTest(true) },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
                        shape = RoundedCornerShape(20.dp),
                        contentPadding = PaddingValues(vertical = 16.dp)
                    ) {
                        Text(text = stringResource(id = R.string.recording_dialog_btn_take_test))
                    }
                    // The secondary action is a clickable Box instead of a Button. clip comes
                    // before clickable so the press ripple stays inside the same 20dp rounded
                    // corners the primary button uses.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(20.dp))
                            .clickable { controller.onTakeTestLater() }
                    ) {
                        Text(
                            text = stringResource(id = R.string.recording_dialog_btn_take_test_later),
                            modifier = Modifier.padding(vertical = 16.dp).align(Alignment.Center),
                            color = MaterialTheme.colors.onBackground,
                            style = appThemeLocal().current.typography.h5
                        )
                    }
                }
            }

            else -> {
                // Every selector other than 0 and 2 lands here, including 1. host.service is
                // provided through LocalService, so content and everything it composes can read it
                // from LocalService.current.
                val host = arg1 as ServiceHost
                val content = kind as @Composable () -> Unit
                CompositionLocalProvider(LocalService provides host.service) {
                    content()
                }
            }

        }
    }

    /**
     * Uses ==, so each side is compared with equals and null matches null. For example,
     * matchesPair("a", null, "a", null) is true, while matchesPair(1, 2, 2, 1) is false because
     * position matters.
     */
    fun matchesPair(first: Any?, second: Any?, expectedFirst: Any?, expectedSecond: Any?): Boolean {
        return first == expectedFirst && second == expectedSecond
    }
