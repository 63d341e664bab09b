/*
 * Binds the post-animation score layout: the setters for the view model, the title and the alpha
 * LiveData store the value and request a rebind. executeBindings registers title as field 0,
 * alphaData as 1, and the view model's cefrLevel and isScoreRevealed as 2 and 3. A change to any
 * of them rebinds through onFieldChange. The CEFR label's alpha is written only when alphaData
 * changed or was replaced, so other rebinds leave the label's current alpha as it is.
 */
package app.modules.features.score.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.modules.features.score.viewmodel.ScoreDisplayViewModel
import com.airbnb.lottie.LottieAnimationView
import com.valviren.R

/**
 * layout_score_display_post_animation: the title, the score counted up on its progress ring, the
 * CEFR level (from alphaData's alpha until the reveal fades it in) and, once revealed, the button to
 * go on. Written from ScoreDisplayFragment's calls (no binding file held it).
 */
class LayoutScoreDisplayPostAnimationBinding(root: View) : ViewDataBinding(null, root, 5) {
    val tvScoreTitle: TextView = ViewCompat.requireViewById(root, R.id.tv_score_title)
    val progressIndicatorLarge: ProgressBar = ViewCompat.requireViewById(root, R.id.progress_indicator_large)
    val tvEnglishscore: TextView = ViewCompat.requireViewById(root, R.id.tv_englishscore)
    val tvCefrLevel: TextView = ViewCompat.requireViewById(root, R.id.tv_cefr_level)
    val tvLabelAchieved: TextView = ViewCompat.requireViewById(root, R.id.tv_label_achieved)
    val lottieSmallCelebration: LottieAnimationView = ViewCompat.requireViewById(root, R.id.lottie_small_celebration)
    val popperSpring: LottieAnimationView = ViewCompat.requireViewById(root, R.id.popper_spring)
    val btnScoreContinue: View = ViewCompat.requireViewById(root, R.id.btn_score_continue)

    private var dirty = true
    private var alphaDirty = true

    var viewModel: ScoreDisplayViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var title: LiveData<String>? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /**
     * Replacing the LiveData marks the alpha for rewriting on the next bind, even when the new
     * value equals the old one.
     */
    var alphaData: MutableLiveData<Float>? = null
        set(value) {
            field = value
            alphaDirty = true
            invalidateAll()
        }

    init {
        // The view model is read at click time, so a later view model gets the clicks without a
        // new listener. With no view model, the click does nothing.
        btnScoreContinue.setOnClickListener { viewModel?.onContinueClicked() }
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
        updateLiveDataRegistration(0, title)
        updateLiveDataRegistration(1, alphaData)
        tvScoreTitle.text = title?.value.orEmpty()
        // A null alpha value leaves the label's current alpha unchanged.
        if (alphaDirty) alphaData?.value?.let { tvCefrLevel.alpha = it }
        alphaDirty = false
        // Without a view model, the CEFR text and the button's visibility keep their previous
        // values.
        val viewModel = viewModel ?: return
        updateLiveDataRegistration(2, viewModel.cefrLevel)
        updateLiveDataRegistration(3, viewModel.isScoreRevealed)
        tvCefrLevel.text = viewModel.cefrLevel.value
        // A null or false reveal hides the button.
        btnScoreContinue.isVisible = viewModel.isScoreRevealed.value == true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        dirty = true
        // Only field 1 is alphaData, so changes to the title, level or reveal rebind without
        // touching the alpha.
        if (localFieldId == 1) alphaDirty = true
        return true
    }

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            LayoutScoreDisplayPostAnimationBinding(inflater.inflate(R.layout.layout_score_display_post_animation, null, false))
    }
}
