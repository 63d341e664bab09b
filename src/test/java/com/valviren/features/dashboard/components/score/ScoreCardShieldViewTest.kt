/*
 * Builds the shield view on the application context and sets two states in turn. A TextShieldState
 * shows its text and hides the icon, and an IndexedSize state shows the icon and hides the text.
 */
package com.valviren.features.dashboard.components.score

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.events2.DrawableIds
import app.scorecard.IndexedSize
import app.scorecard.TextShieldState
import com.valviren.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The score card's shield shows either the score text or an icon, whichever its state gives. */
@RunWith(RobolectricTestRunner::class)
class ScoreCardShieldViewTest {

    @Test
    fun textAndIconStatesSwapWhatShows() {
        val view = ScoreCardShieldView(RuntimeEnvironment.getApplication())
        // Both children exist right after construction, and the !! fails at once if either is
        // missing.
        val text = view.findViewById<TextView>(R.id.tv_shield_text)!!
        val icon = view.findViewById<ImageView>(R.id.iv_shield_icon)!!

        view.setState(TextShieldState("B2", DrawableIds.ic_shield_score_card_teal))
        assertEquals("B2", text.text.toString())
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals(View.GONE, icon.visibility)

        // Only visibility is checked after this switch, not which image is shown.
        view.setState(IndexedSize(DrawableIds.ic_shield_score_card_teal, DrawableIds.ic_shield_score_card_teal))
        assertEquals(View.GONE, text.visibility)
        assertEquals(View.VISIBLE, icon.visibility)
    }
}
