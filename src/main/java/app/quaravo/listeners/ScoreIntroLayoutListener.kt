package app.quaravo.listeners

import android.view.View
import com.valviren.features.quaravo.display.ScoreDisplayFragment

/**
 * ScoreLayoutChangeListener's mode 0, moved out unchanged (the merged class stays held on the
 * certificate store's bottom sheet): once the scene container is laid out, starts the score
 * animation with the [ScoreDisplayParcel] in [data]; it unregisters first, so it runs once.
 */
class ScoreIntroLayoutListener(
    private val target: ScoreDisplayFragment,
    private val data: DataStoreValue
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        data as ScoreDisplayParcel
        target.playShieldIntro(data.score, data.assessmentUIType, data.securityMode, data.isUnlocked)
    }
}
