/*
 * Runs one of two selfie-flow steps chosen by kind: either showing the selfie intro screen built
 * from localized resource strings, or leaving the flow through the shared exit helper with the
 * owner's navigator.
 */
package app.capture.flow

import actions.FlowAction
import app.workflow.screens.SelfieIntroScreen
import com.ixsafen.android.sdk.capture.R
import helpers.ComposeHelpers

internal class SelfieIntroAction(
    private val owner: FlowDependencies,
    // 0 opens the selfie intro screen, any other value leaves through the navigator helper.
    private val kind: Int
) : FlowAction {
    override fun run() {
        when (kind) {
            // The screen gets a title, subtitle, a nudity banner message and a two-item guidance
            // list, all resolved from the owner's context at run time.
            0 -> owner.navigator.navigateTo(
                SelfieIntroScreen(
                    owner.context.getString(R.string.ixsafen_selfie_intro_title),
                    owner.context.getString(R.string.ixsafen_selfie_intro_subtitle),
                    owner.context.getString(R.string.ixsafen_selfie_intro_banner_nudity_message),
                    listOf(
                        owner.context.getString(R.string.ixsafen_selfie_intro_list_item_face_forward),
                        owner.context.getString(R.string.ixsafen_selfie_intro_list_item_no_face_cover)
                    )
                )
            )
            else -> ComposeHelpers.exitFlow(owner.navigator)
        }
    }
}
